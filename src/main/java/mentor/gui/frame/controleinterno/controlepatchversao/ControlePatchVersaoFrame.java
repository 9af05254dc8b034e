/*
 * Reuses the suite version form for patch versions: the release checkbox is made read-only, and
 * saving is refused when the version's patch number is zero.
 */
package mentor.gui.frame.controleinterno.controlepatchversao;

import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementorlogger.TLogger;

import contato.exception.ContatoInvalidValueException;

import mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame;

public class ControlePatchVersaoFrame extends SuiteVersaoFrame {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoInvalidValueException contatoInvalidValueException1;

    public ControlePatchVersaoFrame(){
        initComponents();
        chcLiberarVersao.setReadOnly();
    }
       
    private void initComponents() {
        contatoInvalidValueException1 = new ContatoInvalidValueException();
    }
    
    @Override
    public boolean isValidBeforeSave() {
        // The parent's checks run first, and a failure there is returned as is, so the patch rule
        // only sees objects that already passed them.
        boolean ret = super.isValidBeforeSave();
        if (!ret){
            return ret;
        }
        SuiteVersao versao = (SuiteVersao) this.currentObject;
        // A patch number equal to 0 means the version is not a patch, so the save is blocked with
        // a message.
        if (this.isEquals(versao.getVersaoMentor().getVersaoPatch(), (short) 0)) {
            this.showError("Versão deve ser apenas do tipo Patch.");
            return false;
        }
        return true;
    }


}
