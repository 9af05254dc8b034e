/*
 * Wraps one NFC-e together with an imprimirGerar flag that starts as true; both the note and the
 * flag can be changed after construction.
 */
package mentor.gui.frame.nfce.nfce.auxiliar;

import com.touchcomp.basementor.model.vo.NFCe;

public class NFCeSelecao {

    private NFCe nfce;
    private boolean imprimirGerar = true;

    public NFCeSelecao(NFCe nfce) {
        this.nfce = nfce;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public void setNfce(NFCe nfce) {
        this.nfce = nfce;
    }

    public boolean isImprimirGerar() {
        return imprimirGerar;
    }

    public void setImprimirGerar(boolean imprimirGerar) {
        this.imprimirGerar = imprimirGerar;
    }

}
