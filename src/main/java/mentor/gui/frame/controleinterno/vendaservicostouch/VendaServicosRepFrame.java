/*
 * Narrows the touch services sale frame it extends. Editing makes only the satisfaction survey
 * panel writable, and new, clone, delete and multiple delete each throw an ExceptionService, so
 * that frame cannot create or remove records here.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch;

import mentorcore.exceptions.ExceptionService;

public class VendaServicosRepFrame extends VendaServicosTouchFrame {

    public VendaServicosRepFrame() {
        super();
        // Runs after super() so that contatoPanel9, built by the parent frame, already exists when
        // its ACCESS client property is set to 0.
        contatoPanel9.putClientProperty("ACCESS", 0);
    }

    @Override
    public void editAction() throws ExceptionService {
        // The parent's edit is not called, so only this panel switches to read-write;
        // manageStateComponents runs after setReadWrite so it sees the new mode.
        pnlPesquisaSatisfacao.setReadWrite();
        pnlPesquisaSatisfacao.manageStateComponents();
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operacao nao permitida.");
    }

    @Override
    public void cloneObject() throws Exception {
        throw new ExceptionService("Operacao nao permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operacao nao permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operacao nao permitida.");
    }
}
