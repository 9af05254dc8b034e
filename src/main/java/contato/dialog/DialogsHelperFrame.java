package contato.dialog;

/**
 * Dialogs opened from inside other dialogs (frames); they are shown over the active window.
 */
public class DialogsHelperFrame {

    private DialogsHelperFrame() {
    }

    public static void showInfo(String msg) {
        ContatoDialogsHelper.showInfo(msg);
    }

    public static void showBigInfo(String msg) {
        ContatoDialogsHelper.showBigInfo(msg);
    }
}
