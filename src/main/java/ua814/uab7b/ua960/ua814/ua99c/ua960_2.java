package ua814.uab7b.ua960.ua814.ua99c;

/**
 * Logger lookup by name.
 */
public class ua960_2 {
    public static Logger ꠔ(String name) {
        return Logger.getLogger(name);
    }
}
