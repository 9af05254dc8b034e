/*
 * Builds a modal dialog that collects calculation events and filters for one AberturaPeriodo, then
 * asks a service to write event spreadsheets to a directory the user picks. Events reach the table
 * one by one through a finder, or in bulk from a saved ParametrizacaoEventosExcel chosen in
 * cmbEventos. Both paths skip events already in the table. On confirm, the dialog resolves the
 * period's collaborators through one service call using the cost center and work-schedule filters.
 * A second call then generates the files from those collaborators, the table rows and a chosen
 * ConfPlanilhaExcelEventos template. The shared sucess flag tells showPlanilhaEventos whether
 * generation finished.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.ParametrizacaoEventosExcel;
import com.touchcomp.basementor.model.vo.Sindicato;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.ValidateEntityDefaultImp;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class GerarPlanilhaEventosPanel extends JDialog implements ActionListener, AfterShow {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Period whose collaborators are fetched and whose start and end dates are sent to the
     * spreadsheet service; it must be non-null before confirm, since gerarPlanilhaEventos
     * dereferences it.
     */
    AberturaPeriodo aberturaPeriodo = null;
    private ContatoButton btnAdicionarEvento;
    private ContatoButton btnConfirmar;
    private ContatoButton btnRemoverEventos;
    private MentorComboBox cmbEventos;
    private ContatoComboBox cmbSindicato;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoTable tblEventos;
    private ValidateEntityDefaultImp validateEntityDefaultImp1;

    /**
     * Set to true only at the end of gerarPlanilhaEventos after the generation call returns; every
     * early return and the catch in confirmarTransacao leave or reset it to false, and
     * showPlanilhaEventos returns it after the dialog closes.
     */
    Boolean sucess = false;

    public GerarPlanilhaEventosPanel(Frame parent, boolean modal, AberturaPeriodo aberturaPeriodo) {
        super(parent, modal);
        // initComponents installs a placeholder DefaultTableModel, so initTable must run after it
        // to replace that model with the event table and column models.
        initComponents();
        initTable();
        this.aberturaPeriodo = aberturaPeriodo;
        btnConfirmar.addActionListener(this);
        btnAdicionarEvento.addActionListener(this);
        btnRemoverEventos.addActionListener(this);

        // Empties the table so the dialog opens with no events regardless of what the table models
        // start with.
        tblEventos.clearTable();

        try {
            // Loads the two combo boxes immediately during construction rather than waiting for
            // the dialog to be shown; a FrameDependenceException is only logged, leaving the
            // dialog usable.
            afterShow();
        } catch (FrameDependenceException ex) {
            Logger.getLogger(GerarPlanilhaEventosPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Guarantees the result flag starts false for each new dialog instance.
        sucess = false;
    }

    private void initComponents() {

        validateEntityDefaultImp1 = new ValidateEntityDefaultImp();
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarEvento = new ContatoButton();
        btnRemoverEventos = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        cmbEventos = new MentorComboBox();
        contatoButton1 = new ContatoButton();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel2 = new ContatoLabel();
        cmbSindicato = new ContatoComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Vertical grid order in the content pane is cost center (row 0), schedule label and combo
        // (1–2), add/remove buttons (3), parametrization label, combo and load button (4–6), event
        // table (7) and the confirm panel (9), which takes the extra vertical space through
        // weighty.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 250));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 250));

        tblEventos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnAdicionarEvento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarEvento.setText("Adicionar Eventos");
        btnAdicionarEvento.setMinimumSize(new java.awt.Dimension(140, 20));
        btnAdicionarEvento.setPreferredSize(new java.awt.Dimension(140, 20));
        contatoPanel1.add(btnAdicionarEvento, new java.awt.GridBagConstraints());

        btnRemoverEventos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMinimumSize(new java.awt.Dimension(140, 20));
        btnRemoverEventos.setPreferredSize(new java.awt.Dimension(140, 20));
        contatoPanel1.add(btnRemoverEventos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Parametrizações de Eventos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        getContentPane().add(cmbEventos, gridBagConstraints);

        contatoButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        // Copies the events of the parametrization selected in cmbEventos into the table through
        // carregarParametrizacao.
        contatoButton1.setText("Carregar Parametrização");
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(pnlCentroCusto, gridBagConstraints);

        contatoLabel2.setText("Horario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoLabel2, gridBagConstraints);

        cmbSindicato.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        getContentPane().add(cmbSindicato, gridBagConstraints);

        pack();
    }

    private void contatoButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        carregarParametrizacao();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Single listener for the three buttons registered in the constructor; the
        // load-parametrization button uses its own anonymous listener instead.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnAdicionarEvento)) {
            adicionarEventos();
        } else if (e.getSource().equals(btnRemoverEventos)) {
            removerEventos();
        }
    }

    private void confirmarTransacao() {
        // Nothing is generated unless the table has at least one event row.
        if (isValidBefore()) {
            try {
                gerarPlanilhaEventos();
                // gerarPlanilhaEventos returns normally without setting sucess when the user
                // cancels the directory or template choice, or no template exists; the dialog then
                // stays open so the user can retry.
                if (!sucess) {
                    return;
                }
                DialogsHelper.showInfo("Planilha gerada com sucesso!");
                this.dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a planilha. \n" + ex.getMessage());
                sucess = false;
            }
        }
    }

    /**
     * Opens the dialog modally on a new owner frame. setVisible blocks until the dialog is
     * disposed. The return value is true only when confirmarTransacao generated the
     * spreadsheet.
     */
    public static Boolean showPlanilhaEventos(AberturaPeriodo p) {
        // The owner frame is never made visible; it only parents the modal dialog and is released
        // once the dialog has closed.
        javax.swing.JFrame owner = new javax.swing.JFrame();
        GerarPlanilhaEventosPanel cc = new GerarPlanilhaEventosPanel(owner, true, p);
        cc.setSize(800, 600);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.sucess;
    }

    private void adicionarEventos() {

        boolean achou = false;
        boolean msg = false;

        // FinderFrame.find returns the events picked by the user from the TipoCalculoEvento DAO;
        // each is compared against the table before being added.
        List<TipoCalculoEvento> eventos = (List<TipoCalculoEvento>) FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        List lista = new ArrayList();

        for (TipoCalculoEvento t : eventos) {

            // Linear scan of the current rows; each row is a HashMap whose "tipoCalculoEvento"
            // entry is compared by equals, so a match on any row marks the event as already
            // present.
            for (Object obj : tblEventos.getObjects()) {
                HashMap aux = (HashMap) obj;
                TipoCalculoEvento tpTabela = (TipoCalculoEvento) aux.get("tipoCalculoEvento");
                if (tpTabela.equals(t)) {
                    achou = true;
                    msg = true;
                    break;
                }
            }

            // New rows are only compared with rows already in the table, not with each other, so
            // an event returned twice by the finder is added twice. For example, with table {A}
            // and a selection {A, B}, only B is added and the "already in table" notice is shown.
            if (!achou) {
                HashMap h = new HashMap();
                h.put("tipoCalculoEvento", t);
                // The reference value column is seeded from the event's own spreadsheet event type
                // and stays editable because the table is set read-write.
                h.put("valorReferencia", t.getEvento().getTipoEventoPlanilha());
                lista.add(h);
            }

            // Reset per event so one match does not suppress adding the following events; msg is
            // not reset, so the notice is shown once for any number of duplicates.
            achou = false;
        }

        if(msg){
            DialogsHelper.showInfo("Alguns eventos selecionados, já estão na Tabela.");
        }

        if (lista != null) {
            tblEventos.addRows(lista, true);
        }

    }

    private void removerEventos() {
        // Removes only the currently selected rows from the table model; with no selection the
        // table is unchanged.
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
        tblEventos.repaint();
    }

    private boolean isValidBefore() {
        // Rejects both a null and an empty row list from the table.
        if (tblEventos.getObjects() == null || tblEventos.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Evento!");
            return false;
        }

        return true;
    }

    private void initTable() {
        tblEventos.setModel(new EventoTableModel(null));
        tblEventos.setColumnModel(new EventoColumnModel());
        tblEventos.setReadWrite();
    }

    private void gerarPlanilhaEventos() throws ExceptionService {
        // The user picks a file path, but only its parent directory is passed to the service. The
        // suggested file name is just the chooser default.
        File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");

        if (diretorio == null) {
            DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
            return;
        }

        List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());
        // At least one template must be registered; the user then selects one from a dialog
        // listing them all, and cancelling that dialog yields null.
        if (modelos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
            return;
        }

        ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());

        if (conf == null) {
            DialogsHelper.showInfo("Selecione um modelo de planilha");
            return;
        }

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("aberturaPeriodo", aberturaPeriodo);
        // Filters default to 0L when nothing is selected: the cost center id when pnlCentroCusto
        // is empty, and the schedule id when cmbSindicato has no selection. The "sindicato"
        // attribute is always 0L.
        r.setAttribute("centroCusto", getCentroCusto());
        r.setAttribute("sindicato", 0L);
        // cmbSindicato is filled with HorarioTrabalho entries in afterShow, so its selection is
        // cast to that type and sent as the "horario" filter.
        r.setAttribute("horario", (cmbSindicato.getSelectedItem() != null ? ((HorarioTrabalho) cmbSindicato.getSelectedItem()).getIdentificador().longValue() : 0L));
        List<Colaborador> colaboradores = ((List<Colaborador>) ServiceFactory.getAberturaPeriodoService().execute(r, "findColaboradoresFromAberturaPeriodo"));

        // Rows are sent to the service as the same HashMaps the table holds, keyed by
        // "tipoCalculoEvento" and "valorReferencia", including any values the user edited.
        List<HashMap> eventos = tblEventos.getObjects();
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("colaboradores", colaboradores);
        cq.setAttribute("eventos", eventos);
        cq.setAttribute("diretorio", diretorio.getParent());
        cq.setAttribute("modeloPlanilha", conf);
        cq.setAttribute("dataAberturaInicial", aberturaPeriodo.getDataInicio());
        cq.setAttribute("dataAberturaFinal", aberturaPeriodo.getDataFinal());
        // The name prefix comes from getNomeCentroCusto, so output files are identified by the
        // chosen cost center or by the fixed default prefix.
        cq.setAttribute("nomeCentroCusto", getNomeCentroCusto());

        // sucess only becomes true if this call returns; an ExceptionService thrown here
        // propagates to confirmarTransacao, which shows the error and keeps the flag false.
        CoreServiceFactory.getServiceAberturaPeriodo().execute(cq, "gerarPlanilhasEventos");
        sucess = true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOParametrizacaoEventosExcel());
            // An empty or null result gives cmbEventos an empty model, so getSelectedItem returns
            // null and carregarParametrizacao does nothing.
            if (c != null && !c.isEmpty()) {
                cmbEventos.setModel(new DefaultComboBoxModel(c.toArray()));
            } else {
                cmbEventos.setModel(new DefaultComboBoxModel(new ArrayList().toArray()));
            }

            List sindicato = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
            cmbSindicato.setModel(new DefaultComboBoxModel(sindicato.toArray()));
            // Clears the initial selection so no schedule filter is applied unless the user
            // chooses one, which makes the "horario" attribute 0L by default.
            cmbSindicato.setSelectedItem(null);

        } catch (ExceptionService ex) {
            // A lookup failure is logged and shown; any combo not yet assigned keeps its previous
            // model.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private List getSindicatoOrdenados(List sindicato) {
        if (sindicato != null) {
            Collections.sort(sindicato, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    Sindicato item1 = (Sindicato) o1;
                    Sindicato item2 = (Sindicato) o2;

                    return item1.getPessoa().getNome().compareTo(item2.getPessoa().getNome());
                }
            });

            return sindicato;
        }
        return null;
    }

    private void carregarParametrizacao() {

        boolean achou = false;
        boolean msg = false;
        List lista = new ArrayList();

        ParametrizacaoEventosExcel p = (ParametrizacaoEventosExcel) cmbEventos.getSelectedItem();
        List<TipoCalculoEvento> eventos = new ArrayList();

        if (p != null) {
            // Collects the calculation type of every item in the parametrization before the
            // duplicate check, keeping the item order.
            for (ItemParametrizacaoEventosExcel item : p.getItensEventos()) {
                eventos.add(item.getTpCalculo());
            }

            for (TipoCalculoEvento t : eventos) {

                // Same duplicate rule as adicionarEventos: each event is checked only against rows
                // already in the table, and one informational message covers all skipped events.
                for (Object obj : tblEventos.getObjects()) {
                    HashMap aux = (HashMap) obj;
                    TipoCalculoEvento tpTabela = (TipoCalculoEvento) aux.get("tipoCalculoEvento");
                    if (tpTabela.equals(t)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }

                // Builds a row with the same two keys used by adicionarEventos so both paths
                // produce rows of the same shape for the table and the service.
                if (!achou) {
                    HashMap h = new HashMap();
                    h.put("tipoCalculoEvento", t);
                    h.put("valorReferencia", t.getEvento().getTipoEventoPlanilha());
                    lista.add(h);
                }

                achou = false;
            }

            if (msg) {
                DialogsHelper.showInfo("Alguns eventos selecionados, já estão na Tabela.");
            }

            if (lista != null) {
                tblEventos.addRows(lista, true);
            }
        }
    }

    private Long getCentroCusto() {
        if (pnlCentroCusto.getCurrentObject() != null) {
            CentroCusto centroCusto = (CentroCusto) pnlCentroCusto.getCurrentObject();
            // Returns the identifier of the selected cost center; the caller substitutes 0L when
            // none is selected.
            return centroCusto.getIdentificador();
        }

        return 0L;
    }

    private String getNomeCentroCusto() {
        if (pnlCentroCusto.getCurrentObject() == null) {
            // Default prefix used when no cost center is selected; it already ends in an
            // underscore like the derived names.
            return "EVENTOS_PLANILHA_";
        }

        // Upper-cases after the whitespace replacement, so a cost center named "Centro Adm"
        // becomes "CENTRO_ADM_".
        return getNomeSemEspaco(((CentroCusto) pnlCentroCusto.getCurrentObject()).getNome()).toUpperCase();
    }

    private String getNomeSemEspaco(String nome) {
        Pattern regPat = Pattern.compile("\\s");
        Matcher matcher = regPat.matcher(nome);
        // Each whitespace character is replaced separately, so two consecutive spaces give two
        // underscores. A trailing underscore is always appended, e.g. "Setor A" becomes
        // "Setor_A_".
        return matcher.replaceAll("_") + "_";
    }
}
