package ua814.uab7b.ua960.ua997;

/**
 * The in-house toast, under its short name.
 */
public class ua919_2 {
    public static void ꦜ(String message) {
        ToastUtil.show(message);
    }
}
