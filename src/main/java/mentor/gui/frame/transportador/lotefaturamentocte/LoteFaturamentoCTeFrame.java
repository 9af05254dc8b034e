/*
 * Editing screen for a LoteFaturamentoCTe. It holds the lot's date, CT-e version and emission
 * period, and the table of its CT-e. A new lot is sent automatically once confirmAction saves it,
 * and a saved lot can be re-sent or re-queried with the Enviar button. CT-e enter the table
 * through the Pesquisar finder, through exibirNotas from other screens, or from a loaded lot.
 * addCte is the shared filter for the first two paths, dropping nulls, duplicates and some
 * statuses. enviarLote does its service work in a background task and refreshes whichever lot
 * screen is open when the answer arrives.
 */
package mentor.gui.frame.transportador.lotefaturamentocte;

import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.GeracaoDiariasCte;
import com.touchcomp.basementor.model.vo.ItemClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.EditCTeFrameDialog;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteBIFrame;
import mentor.gui.frame.transportador.cte.model.CtesColumnModel;
import mentor.gui.frame.transportador.cte.model.CtesTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Billing lot of CT-e (LoteFaturamentoCTe): the CT-e sent together to the tax authority, with
 * the CT-e version and emission period. Saving a new lot sends it; the answer of the authority
 * is read back into the lot (sent flag, status and reason). Imprimir offers the DACTE and the
 * export of the XML of the lot's authorised CT-e.
 */
public class LoteFaturamentoCTeFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(LoteFaturamentoCTeFrame.class);

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataEmissao;
    private SearchEntityFrame pnlVersaoCTe;
    /**
     * Filled from the first CT-e in exibirNotas, otherwise chosen by the user.
     */
    private SearchEntityFrame pnlPeriodoEmissao;
    /**
     * Read-only. It shows the receipt number the service wrote on the lot, and enviarLote uses
     * that number to decide whether the lot still has to be sent.
     */
    private ContatoTextField txtNumeroRecibo;
    private ContatoTextField txtMotivo;
    private ContatoTable tblCtes;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoButton btnEnviar;

    public LoteFaturamentoCTeFrame() {
        initComponents();
        pnlVersaoCTe.setBaseDAO(CoreDAOFactory.getInstance().getDAO(VersaoCTe.class));
        pnlPeriodoEmissao.setBaseDAO(CoreDAOFactory.getInstance().getDAO(PeriodoEmissaoCTe.class));
        // Adds the CT-e picked in the finder, skipping any already in the table. addCte also drops
        // duplicates within the picked set and CT-e whose status it excludes.
        btnPesquisar.addActionListener(e -> {
            List<Cte> ctes = new ArrayList<>();
            for (Object o : finderLista(DAOFactory.getInstance().getCteDAO())) {
                if (!tblCtes.getObjects().contains(o)) {
                    addCte(ctes, (Cte) o);
                }
            }
            tblCtes.addRows(ctes, true);
        });
        btnRemover.addActionListener(e -> tblCtes.deleteSelectedRowsFromStandardTableModel());
        tblCtes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    editarCtes();
                }
            }
        });
        btnEnviar.addActionListener(e -> {
            // Only a saved lot can be sent, because it needs its identifier and its stored state.
            // An unsaved or cleared screen only gets a message.
            if (currentObject instanceof LoteFaturamentoCTe && ((LoteFaturamentoCTe) currentObject).getIdentificador() != null) {
                enviarLote((LoteFaturamentoCTe) currentObject, MentorRunnable.LOCK_SCREEN, MainFrame.getInstance().getBodyPanel());
            } else {
                DialogsHelper.showError("Salve o Lote antes de enviá-lo.");
            }
        });
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtDataEmissao = new ContatoDateTextField();
        pnlVersaoCTe = new SearchEntityFrame();
        pnlVersaoCTe.setBorder(javax.swing.BorderFactory.createTitledBorder("Versão CT-e"));
        pnlPeriodoEmissao = new SearchEntityFrame();
        pnlPeriodoEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder("Período de Emissão"));
        txtNumeroRecibo = new ContatoTextField();
        txtNumeroRecibo.setReadOnly();
        txtMotivo = new ContatoTextField();
        txtMotivo.setReadOnly();
        tblCtes = new ContatoTable();
        tblCtes.setModel(new CtesTableModel(new ArrayList()));
        tblCtes.setColumnModel(new CtesColumnModel());
        btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar CT-e");
        btnRemover = new ContatoButton();
        btnRemover.setText("Remover CT-e");
        btnEnviar = new ContatoButton();
        btnEnviar.setText("Enviar / Consultar Lote");
        // Marked so the screen's edit-state control does not enable and disable it with the other
        // fields; it is available while viewing a saved lot.
        btnEnviar.setDontController();

        setLayout(new GridBagLayout());
        // Grid rows used: labels and fields in rows 0 and 1, version in 2, period in 3, situation
        // label and field in 4 and 5, buttons in 6, table in 7.
        addField("Identificador", txtIdentificador, 0, 0, 100);
        addField("Data Emissão", txtDataEmissao, 1, 0, 100);
        addField("Nr. Recibo", txtNumeroRecibo, 2, 0, 150);
        addComponent(pnlVersaoCTe, 0, 2, 4, 0);
        addComponent(pnlPeriodoEmissao, 0, 3, 4, 0);
        addField("Situação", txtMotivo, 0, 4, 500);
        addComponent(btnPesquisar, 0, 6, 1, 0);
        addComponent(btnRemover, 1, 6, 1, 0);
        addComponent(btnEnviar, 2, 6, 1, 0);
        JScrollPane scroll = new JScrollPane(tblCtes);
        scroll.setPreferredSize(new Dimension(750, 300));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 7;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 5, 0, 5);
        add(scroll, c);
    }

    private void addField(String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        // The label goes in row y and the field in row y + 1. A field wider than 300 spans all 4
        // columns: for example "Situação", at 500, spans 4 columns, while "Nr. Recibo", at 150,
        // spans 1.
        addComponent(field, x, y + 1, width > 300 ? 4 : 1, 0);
    }

    private void addComponent(JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The screen depends on the transport billing options, and clearScreen reads its default
        // CT-e version from them, so the screen refuses to open without them.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            throw new FrameDependenceException("Primeiro, cadastre as Opções de Faturamento de Transporte.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            pnlVersaoCTe.setAndShowCurrentObject(vo.getVersaoCTe());
            pnlPeriodoEmissao.setAndShowCurrentObject(vo.getPeriodoEmissaoCte());
            txtNumeroRecibo.setText(vo.getNumeroReciboLote());
            txtMotivo.setText(vo.getMotivo());
            // The loaded lot's CT-e go in as they are, without passing through addCte.
            tblCtes.addRows(vo.getCtes(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        LoteFaturamentoCTe vo = currentObject instanceof LoteFaturamentoCTe ? (LoteFaturamentoCTe) currentObject : new LoteFaturamentoCTe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setVersaoCTe((VersaoCTe) pnlVersaoCTe.getCurrentObject());
        vo.setPeriodoEmissaoCte((PeriodoEmissaoCTe) pnlPeriodoEmissao.getCurrentObject());
        // Only a lot that has never had this flag set is marked as not sent, with a default
        // reason. A lot already answered keeps its flag and reason from the service.
        if (vo.getEnviadoReceita() == null) {
            vo.setEnviadoReceita((short) 0);
            vo.setMotivo("Lote não enviado a receita");
        }
        List<Cte> ctes = new ArrayList<>();
        // The table is the source of the lot's CT-e list, so removing a row removes that CT-e from
        // the lot when it is saved.
        for (Object o : tblCtes.getObjects()) {
            ctes.add((Cte) o);
        }
        vo.setCtes(ctes);
        currentObject = vo;
    }

    /**
     * A new lot is sent as soon as it is saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The check is made before super.confirmAction because a saved lot carries an identifier.
        // Checked afterwards, a new lot could not be told from one being edited, and edited lots
        // are sent only through the button.
        boolean novo = currentObject instanceof LoteFaturamentoCTe && ((LoteFaturamentoCTe) currentObject).getIdentificador() == null;
        super.confirmAction();
        if (novo) {
            enviarLote((LoteFaturamentoCTe) currentObject, MentorRunnable.LOCK_SCREEN, MainFrame.getInstance().getBodyPanel());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(LoteFaturamentoCTe.class);
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblCtes.clear();
        txtDataEmissao.setCurrentDate(new Date());
        if (StaticObjects.getOpcoesFaturamentoTransp() != null) {
            // A new lot defaults to the CT-e version set in the billing options. The period is
            // left empty.
            pnlVersaoCTe.setAndShowCurrentObject(StaticObjects.getOpcoesFaturamentoTransp().getVersaoCTe());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run, so the CT-e list reflects the table.
        LoteFaturamentoCTe vo = (LoteFaturamentoCTe) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataEmissao())) {
            DialogsHelper.showError("Informe a Data de Emissão!");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getVersaoCTe())) {
            DialogsHelper.showError("Informe a Versão do CT-e!");
            pnlVersaoCTe.requestFocus();
            return false;
        }
        // An empty lot cannot be saved, and therefore cannot be sent.
        if (vo.getCtes().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um CT-e!");
            tblCtes.requestFocus();
            return false;
        }
        for (Cte c : vo.getCtes()) {
            Short status = c.getCteInfo() != null ? c.getCteInfo().getStatus() : null;
            // Loaded lots and rows returned by the edit dialog bypass addCte, so statuses 100 and
            // 101 are checked again here. Statuses 2 and 3, which addCte drops, are not blocked at
            // this point.
            if (status != null && (status == 100 || status == 101)) {
                DialogsHelper.showError("O CT-e " + c.getNumero() + " já foi autorizado ou cancelado!");
                tblCtes.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * The lot's own reports, as the MDF-e lot offers its DAMDFE and XML export: both panels list
     * the CT-e of the lot shown.
     */
    @Override
    public void print() {
        // The same report window gets two panels: the DACTE print and the XML export.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Dacte", new ImpressaoDacteBIFrame());
        r.putPanel("Exportar Arquivos", new ExportarXMLCTeFrame());
        r.setVisible(true);
    }

    /**
     * Starts a new lot with the CT-e of the records given: CT-e themselves, or the CT-e generated
     * by daily-rate generations; authorised, cancelled or denied CT-e are left out.
     */
    public void exibirNotas(List notas) {
        try {
            // Clears the screen into a new lot first. If that fails the error is shown and no CT-e
            // are added.
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        List<Cte> ctes = new ArrayList<>();
        for (Object o : notas) {
            if (o instanceof Cte) {
                addCte(ctes, (Cte) o);
            } else if (o instanceof GeracaoDiariasCte) {
                // For a daily-rate generation, every item of every taker contributes its generated
                // CT-e. Items with no CT-e give null, which addCte skips.
                for (ClienteTomDiariasCte c : ((GeracaoDiariasCte) o).getClienteTomDiariasCte()) {
                    for (ItemClienteTomDiariasCte i : c.getItemClienteTomDiariasCte()) {
                        addCte(ctes, i.getCteGerado());
                    }
                }
            }
        }
        if (!ctes.isEmpty()) {
            // The period is copied from the first CT-e kept, even when that period is null. The
            // version is copied only when it is set, so the default version from clearScreen stays
            // otherwise.
            pnlPeriodoEmissao.setAndShowCurrentObject(ctes.get(0).getPeriodoEmissaoCte());
            if (ctes.get(0).getVersaoCte() != null) {
                pnlVersaoCTe.setAndShowCurrentObject(ctes.get(0).getVersaoCte());
            }
        }
        tblCtes.addRows(ctes, false);
    }

    /**
     * The lot's CT-e edited one by one in the CT-e screen's dialog; the CT-e it hands back replace
     * the table's.
     */
    private void editarCtes() {
        try {
            // getSelectedRow gives -1 when no row is selected, so the dialog then opens at the
            // first CT-e. The list the dialog returns is put back into the table.
            tblCtes.addRows(EditCTeFrameDialog.openDialog(tblCtes.getObjects(), Math.max(tblCtes.getSelectedRow(), 0)), false);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void addCte(List<Cte> ctes, Cte c) {
        // A null CT-e, or one already in the list being built, is ignored. Duplicates against the
        // table itself are checked by the caller.
        if (c == null || ctes.contains(c)) {
            return;
        }
        Short status = c.getCteInfo() != null ? c.getCteInfo().getStatus() : null;
        // A CT-e with no info or no status is kept. One with status 100, 101, 2 or 3 is dropped.
        // For example, status 100 is dropped and status 5 is kept.
        if (status == null || (status != 100 && status != 101 && status != 2 && status != 3)) {
            ctes.add(c);
        }
    }

    /**
     * Sends the lot to the tax authority in the background and then asks for its answer; a lot
     * already received (with its receipt number) is only asked for its answer again. The lot
     * saved with the answer is shown again on the screen that is in the body panel.
     */
    public void enviarLote(LoteFaturamentoCTe lote, int stateScreen, BodyPanel bodyPanel) {
        // The task is named after the lot identifier, which is why the lot must be saved before it
        // is sent.
        MentorRunnable r = new MentorRunnable("LOTE_CTE_" + lote.getIdentificador(), "Envio do Lote de CT-e " + lote.getIdentificador()) {
            @Override
            public void run() {
                try {
                    CoreRequestContext req = new CoreRequestContext();
                    req.setAttribute("lote", lote);
                    // A blank or missing receipt number means the lot has not been accepted yet,
                    // so it is sent first. In both cases the answer is then queried.
                    if (lote.getNumeroReciboLote() == null || lote.getNumeroReciboLote().trim().isEmpty()) {
                        ServiceFactory.getCteService().execute(req, "consultarEnvioLoteV300");
                    }
                    ServiceFactory.getCteService().execute(req, "consultarRetLoteV300");
                    // The lot is read again from the database, so the screen and the message show
                    // what the service stored, not the object that was passed in.
                    LoteFaturamentoCTe atualizado = (LoteFaturamentoCTe) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LoteFaturamentoCTe.class), lote.getIdentificador());
                    // Only the screen open at that moment is refreshed, and only if it is showing
                    // a lot. Another screen opened in the meantime is left alone.
                    if (bodyPanel != null && bodyPanel.getContent() instanceof BasePanel) {
                        BasePanel b = (BasePanel) bodyPanel.getContent();
                        if (b.getCurrentObject() instanceof LoteFaturamentoCTe) {
                            b.setCurrentObject(atualizado);
                            b.callCurrentObjectToScreen();
                        }
                    }
                    DialogsHelper.showInfo("Lote " + atualizado.getIdentificador() + ": " + atualizado.getMotivo());
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar o Lote de CT-e.\n" + ex.getMessage());
                }
            }
        };
        // The task is shown over the body scroll panel. stateScreen, for example LOCK_SCREEN,
        // decides how the screen behaves while the task runs.
        r.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        r.setStateScreen(stateScreen);
        MainFrame.getInstance().registerStartMentorRunnable(r);
    }
}
