/*
 * Right-click menu for a table of receivable titles whose selected rows are HashMaps keyed by
 * column names such as ID_TITULO, ID_PESSOA and VALOR_SALDO. The constructor builds the items,
 * adding the three balance-dependent ones only when the selection at build time passes
 * isValidSaldoTitulo. actionPerformed routes each click by its source to one private handler. Most
 * handlers reload Titulo or Pessoa entities by the row ids, navigate with MenuDispatcher, then
 * read MainFrame's body content and cast it to the frame just opened to hand it the data. That
 * cast relies on the navigation having already replaced the body content, so the two steps cannot
 * be swapped.
 */
package mentor.gui.frame.financeiro.centralcobranca.popup;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoBoletos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.centralcobranca.CentralCobrancaOutrosDadosTituloPopup;
import mentor.gui.frame.financeiro.grupologtitulos.GrupoLogTitulosFrame;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;

public class CentralCobrancaPopup extends JPopupMenu implements ActionListener {

    /**
     * Shared by all instances; handlers log through it before showing a dialog, except
     * baixarTitulo, which uses java.util.logging.
     */
    static TLogger logger = TLogger.get(CentralCobrancaPopup.class);

    private JMenuItem bloquearCliente = new JMenuItem("Bloquear Cliente");
    /**
     * Not final because it is assigned in the constructor; baixarTitulo, substituirTitulos and
     * logTitulos stay null when the balance check fails.
     */
    private JMenuItem irParaTitulo;
    private JMenuItem baixarTitulo;
    private JMenuItem substituirTitulos;
    private JMenuItem logTitulos;
    private JMenuItem outrosDadosTitulo;
    private final JMenuItem imprimirBoleto;
    private final JMenuItem marketingCliente;
    /**
     * Handlers read the selection from this field when clicked, not the selection seen when the
     * menu was built.
     */
    private final ContatoTable tbltitulos;

    public CentralCobrancaPopup(ContatoTable table) {

        bloquearCliente.addActionListener(this);
        add(bloquearCliente);

        irParaTitulo = new JMenuItem("Ir para Título");
        irParaTitulo.addActionListener(this);
        add(irParaTitulo);

        // The check reads the table's selection as it is while this menu is built, so a later
        // selection change neither adds nor removes these items. It runs three times on the same
        // list and gives the same answer each time.
        if (this.isValidSaldoTitulo(table)) {
            baixarTitulo = new JMenuItem("Baixar Título");
            baixarTitulo.addActionListener(this);
            add(baixarTitulo);
        }

        if (this.isValidSaldoTitulo(table)) {
            substituirTitulos = new JMenuItem("Substituir Título");
            substituirTitulos.addActionListener(this);
            add(substituirTitulos);
        }

        if (this.isValidSaldoTitulo(table)) {
            logTitulos = new JMenuItem("Alterar Vencimento");
            logTitulos.addActionListener(this);
            add(logTitulos);
        }

        imprimirBoleto = new JMenuItem("Imprimir Boleto");
        imprimirBoleto.addActionListener(this);
        add(imprimirBoleto);

        marketingCliente = new JMenuItem("Marketing Cliente");
        marketingCliente.addActionListener(this);
        add(marketingCliente);

        outrosDadosTitulo = new JMenuItem("Outros Dados do Título");
        outrosDadosTitulo.addActionListener(this);
        add(outrosDadosTitulo);

        // Assigned last; the constructor's checks use the parameter, so they do not depend on this
        // field being set.
        tbltitulos = table;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // An omitted item leaves its field null, and equals(null) on the event source is false, so
        // its branch can never be taken.
        if (e.getSource().equals(bloquearCliente)) {
            bloquearCliente();
        } else if (e.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        } else if (e.getSource().equals(baixarTitulo)) {
            baixarTitulo();
        } else if (e.getSource().equals(imprimirBoleto)) {
            imprimirBoletos();
        } else if (e.getSource().equals(substituirTitulos)) {
            substituirTitulos();
        } else if (e.getSource().equals(marketingCliente)) {
            marketingCliente();
        } else if (e.getSource().equals(logTitulos)) {
            logTitulos();
        } else if (e.getSource().equals(outrosDadosTitulo)) {
            outrosDados();
        }

    }

    private void bloquearCliente() {
        try {
            // Only the first selected row is used, and a row without ID_PESSOA does nothing and
            // shows no message.
            if (tbltitulos.getSelectedObjects() != null && !tbltitulos.getSelectedObjects().isEmpty()) {
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);
                if (h.get("ID_PESSOA") != null) {
                    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCliente().getVOClass());
                    // The row stores the id as an Integer; it is widened to long to match the
                    // entity identifier.
                    b.and().equal("pessoa.identificador", ((Integer) h.get("ID_PESSOA")).longValue());
                    b.and().equal("ativo", EnumConstantsMentorSimNao.SIM.value);
                    // The criteria need both the person link and an active flag, so an inactive
                    // client also returns null and gets the "not a Client" message.
                    Cliente cliente = (Cliente) Service.executeSearchUniqueResult(b);
                    if (cliente != null) {
                        // Opens the client frame on this client with state 2, the same state value
                        // the other navigations use.
                        MenuDispatcher.gotToResource(new LinkClass(ClienteFrame.class).setCurrentObject(cliente).setState(2));
                    } else {
                        DialogsHelper.showError("Esta pessoa não é um Cliente!");
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao verificar se a Pessoa é um Cliente!");
        }

    }

    private void irParaTitulo() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            // Selection order is kept in the list. If a lookup throws partway, the titles already
            // loaded stay in aux and the frame still opens with that partial list after the error
            // dialog.
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOTitulo(),
                        ((Integer) h.get("ID_TITULO")).longValue()
                );
                aux.add(titulo);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }

        if (!aux.isEmpty()) {
            // State 0 here, unlike the state 2 used by the other handlers.
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }

    }

    private void baixarTitulo() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOTitulo(),
                        ((Integer) h.get("ID_TITULO")).longValue()
                );
                aux.add(titulo);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
        if (!aux.isEmpty()) {
            LinkClass l = new LinkClass(BaixaTituloFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            // The cast sits inside the try, so a ClassCastException or any failure in
            // exibirTitulos is only logged and no dialog is shown.
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            try {
                ((BaixaTituloFrame) comp).exibirTitulos(aux);
            } catch (Exception ex) {
                Logger.getLogger(CentralCobrancaPopup.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void imprimirBoletos() {
        List<Titulo> list = new ArrayList<Titulo>();
        List titulos = tbltitulos.getSelectedObjects();
        // An empty selection stops here with a message before any lookup runs.
        if (!titulos.isEmpty()) {
            try {
                for (Object o : tbltitulos.getSelectedObjects()) {
                    HashMap h = (HashMap) o;
                    Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(
                            CoreDAOFactory.getInstance().getDAOTitulo(),
                            ((Integer) h.get("ID_TITULO")).longValue()
                    );
                    list.add(titulo);
                }
                // goToCreateBoleto catches its own generation and file-opening exceptions, so the
                // catch below mostly sees lookup failures and runtime errors.
                goToCreateBoleto(list);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os boletos.");
            }
        } else {
            DialogsHelper.showError("Não há boletos a serem emitidos.");
        }

    }

    private void goToCreateBoleto(List titulos) {
        try {
            // The session's financial option, user, user group and logged company are passed along
            // with the titles.
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(), StaticObjects.getLogedEmpresa());
            // Errors do not stop the method. If the result reports errors and also carries
            // outputs, the dialog is shown first and then each output with a file is opened.
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                // Outputs without a file are skipped silently.
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void substituirTitulos() {
        List<Titulo> aux = new ArrayList<Titulo>();
        try {
            for (Object o : tbltitulos.getSelectedObjects()) {
                HashMap h = (HashMap) o;
                Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOTitulo(),
                        ((Integer) h.get("ID_TITULO")).longValue()
                );
                aux.add(titulo);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }
        // Same loading as baixarTitulo, but the cast and call are not wrapped in a try, and the
        // whole list is handed to the renegotiation frame.
        if (!aux.isEmpty()) {
            LinkClass l = new LinkClass(RenegociacaoTitulosFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((RenegociacaoTitulosFrame) comp).isValidAndInsertTitulos(aux);
        }

    }
    
    // False when any selected row has a zero open balance (already paid)
    private boolean isValidSaldoTitulo(ContatoTable table) {
        // A null or empty selection skips the loop and returns true, so all three
        // balance-dependent items are shown.
        List<HashMap> list = table.getSelectedObjects();
        if (list != null && !list.isEmpty()) {
            for (HashMap h : list) {
                // Comparing doubleValue with 0 treats 0 and 0.00 alike, where BigDecimal.equals
                // would tell the scales apart. Example: balances 150.00 and 0.00 return false at
                // the second row, while rows whose VALOR_SALDO is null never block.
                if (h.get("VALOR_SALDO") != null && ((BigDecimal) h.get("VALOR_SALDO")).doubleValue() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the first selected row only. As in bloquearCliente, a null "ID_PESSOA" opens nothing.
     */
    private void marketingCliente() {
        // Stays null when there is no selection, no ID_PESSOA or a failed search, and in those
        // cases the screen below is not opened.
        Pessoa pessoa = null;

        if (tbltitulos.getSelectedObjects() != null && !tbltitulos.getSelectedObjects().isEmpty()) {
            try {
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);
                if (h.get("ID_PESSOA") != null) {
                    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPessoa().getVOClass());
                    // Pessoa is matched directly by identifier, with no active or client filter as
                    // in bloquearCliente.
                    b.and().equal("identificador", ((Integer) h.get("ID_PESSOA")).longValue());
                    pessoa = (Pessoa) Service.executeSearchUniqueResult(b);
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao carregar a Pessoa!");
            }
        }

        if (pessoa != null) {
            LinkClass l = new LinkClass(RelacionamentoPessoaFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((RelacionamentoPessoaFrame) comp).pessoaToScreen(pessoa);
        }

    }

    private void logTitulos() {
        try {
            Titulo titulo = null;
            if (tbltitulos.getSelectedObjects() != null && !tbltitulos.getSelectedObjects().isEmpty()) {
                // Only the first selected row is used, and the row is expected to carry an Integer
                // ID_TITULO.
                HashMap h = (HashMap) tbltitulos.getSelectedObjects().get(0);

                try {
                    BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTitulo().getVOClass());
                    b.and().equal("identificador", ((Integer) h.get("ID_TITULO")).longValue());
                    // On a lookup failure the inner catch shows its own message and titulo stays
                    // null, so no navigation follows.
                    titulo = (Titulo) Service.executeSearchUniqueResult(b);
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao carregar a Título!");
                }
            }

            if (titulo != null) {
                LinkClass l = new LinkClass(GrupoLogTitulosFrame.class);
                l.setState(2);
                MenuDispatcher.gotToResource(l);
                Component comp = MainFrame.getInstance().getBodyPanel().getContent();
                ((GrupoLogTitulosFrame) comp).carregarDadosNewLogCentralCobranca(titulo);

            }

        } catch (FrameDependenceException ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private void outrosDados() {
        try {
            List<Titulo> listTitulo = new ArrayList<Titulo>();
            // Every selected row is loaded, not just the first.
            if (tbltitulos.getSelectedObjects() != null && !tbltitulos.getSelectedObjects().isEmpty()) {
                for (Object o : tbltitulos.getSelectedObjects()) {
                    HashMap h = (HashMap) o;
                    Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(
                            CoreDAOFactory.getInstance().getDAOTitulo(),
                            ((Integer) h.get("ID_TITULO")).longValue()
                    );
                    listTitulo.add(titulo);
                }

            }

            // With no selection an empty list is still passed to the dialog. If a lookup throws,
            // control jumps to the catch and the dialog is not opened.
            new CentralCobrancaOutrosDadosTituloPopup().showDialog(listTitulo);

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar Títulos!");
        }

    }

}
