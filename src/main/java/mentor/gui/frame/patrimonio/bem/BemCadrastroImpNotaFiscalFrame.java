/*
 * Extends BemFrame as a sub-resource panel. The constructor adds nothing, and the confirm and
 * delete actions have empty bodies, so all other behavior is inherited from BemFrame.
 */
package mentor.gui.frame.patrimonio.bem;

import contato.interfaces.ContatoControllerSubResourceInterface;

import mentorcore.exceptions.ExceptionService;

public class BemCadrastroImpNotaFiscalFrame extends BemFrame implements ContatoControllerSubResourceInterface {

    public BemCadrastroImpNotaFiscalFrame() {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

}
