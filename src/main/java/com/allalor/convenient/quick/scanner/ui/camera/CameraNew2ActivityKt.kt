package com.allalor.convenient.quick.scanner.ui.camera
