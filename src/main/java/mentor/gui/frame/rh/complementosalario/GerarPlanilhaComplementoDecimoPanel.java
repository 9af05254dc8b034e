/*
 * Runs a modal dialog in which the user picks exactly one calculation event and then generates an
 * events spreadsheet for the given salary complement. Events come from a finder into tblEventos as
 * HashMap rows keyed "tipoCalculoEvento" and "valorReferencia", and the add, remove, validation
 * and generation steps all read or change that table. Confirming checks the row count, asks for a
 * save location and a spreadsheet model, and hands everything to the opening-period service under
 * the "gerarPlanilhasDecimoTerceiro" operation. The sucess flag is shared state: it becomes true
 * only when that service call returns, and showPlanilhaEventos returns it once the modal dialog
 * closes.
 */
package mentor.gui.frame.rh.complementosalario;

import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoColumnModel;
import mentor.gui.frame.rh.aberturaperiodo.aberturaperiodcolaborador.Model.EventoTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GerarPlanilhaComplementoDecimoPanel extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Calculation received by the constructor; gerarPlanilhaEventos sends it to the service and
     * reads its initial and final periods, so it must be non-null by the time a confirm reaches
     * that point.
     */
    CalculoComplementoSalario complemento;

    /**
     * Outcome flag: false at construction, set true only after the service call in
     * gerarPlanilhaEventos returns, and set back to false when that call throws.
     */
    Boolean sucess = false;

    /**
     * initComponents must run before initTable, which swaps the placeholder model of the table it
     * creates; the listeners are attached after both, and the dialog starts with an empty table
     * and the flag false.
     */
    public GerarPlanilhaComplementoDecimoPanel(Frame parent, boolean modal, CalculoComplementoSalario complemento) {
        super(parent, modal);
        initComponents();
        initTable();

        this.complemento = complemento;

        btnConfirmar.addActionListener(this);
        btnAdicionarEvento.addActionListener(this);
        btnRemoverEventos.addActionListener(this);

        tblEventos.clearTable();

        sucess = false;
    }

    /**
     * Stacks three blocks in the content pane's grid: the add and remove buttons at row 1, the
     * events table at row 5 and the confirm panel at row 6, which takes any extra vertical space
     * through its weighty of 1.0.
     */
    private void initComponents() {
        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarEvento = new ContatoButton();
        btnRemoverEventos = new ContatoButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(105, 20));
        btnConfirmar.setPreferredSize(new Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 250));
        jScrollPane1.setPreferredSize(new Dimension(400, 250));

        // Placeholder four-by-four model; initTable replaces it in the constructor right after
        // this method, before the dialog is shown.
        tblEventos.setModel(new DefaultTableModel(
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnAdicionarEvento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnAdicionarEvento.setText("Adicionar Eventos");
        btnAdicionarEvento.setMinimumSize(new Dimension(140, 20));
        btnAdicionarEvento.setPreferredSize(new Dimension(140, 20));
        contatoPanel1.add(btnAdicionarEvento, new GridBagConstraints());

        btnRemoverEventos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverEventos.setText("Remover Eventos");
        btnRemoverEventos.setMinimumSize(new Dimension(140, 20));
        btnRemoverEventos.setPreferredSize(new Dimension(140, 20));
        contatoPanel1.add(btnRemoverEventos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    /**
     * Dispatches by comparing the event source with each of the three buttons this dialog
     * registered itself on; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnAdicionarEvento)) {
            adicionarEventos();
        } else if (e.getSource().equals(btnRemoverEventos)) {
            removerEventos();
        }
    }

    /**
     * A failed validation stops after its error message. A thrown ExceptionService is logged and
     * shown and the dialog stays open for another try; only a completed generation shows the
     * success message and disposes, which ends the modal wait in showPlanilhaEventos.
     */
    private void confirmarTransacao() {
        if (isValidBefore()) {
            try {
                gerarPlanilhaEventos();
                // Stays false when gerarPlanilhaEventos returned early because no folder or
                // model was chosen, since those paths return instead of throwing.
                if (!sucess) {
                    return;
                }
                DialogsHelper.showInfo("Planilha gerada com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar a planilha. \n" + ex.getMessage());
                sucess = false;
            }
        }
    }

    /**
     * Uses a temporary owner frame; because the dialog is modal, setVisible blocks until it is
     * disposed by a successful confirm or by closing the window. The owner is disposed afterwards
     * and the flag returned, so closing without generating yields false.
     */
    public static Boolean showPlanilhaEventos(CalculoComplementoSalario c) {
        JFrame owner = new JFrame();
        GerarPlanilhaComplementoDecimoPanel cc = new GerarPlanilhaComplementoDecimoPanel(owner, true, c);
        cc.setSize(800, 500);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.sucess;
    }

    /**
     * Merges the events chosen in the finder into the table, skipping any already present by
     * equals. achou marks a duplicate for the current event and is reset after each one, while msg
     * remembers that at least one was skipped. Example: with event A listed and A and B chosen,
     * only B is added and the info message shows once.
     */
    private void adicionarEventos() {

        boolean achou = false;
        boolean msg = false;

        List<TipoCalculoEvento> eventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        List<HashMap> lista = new ArrayList<>();

        for (TipoCalculoEvento t : eventos) {
            for (Object obj : tblEventos.getObjects()) {
                HashMap aux = (HashMap) obj;
                TipoCalculoEvento tpTabela = (TipoCalculoEvento) aux.get("tipoCalculoEvento");
                if (tpTabela.equals(t)) {
                    achou = true;
                    msg = true;
                    break;
                }
            }
            if (!achou) {
                HashMap h = new HashMap();
                h.put("tipoCalculoEvento", t);
                // valorReferencia starts as the event's tipoEventoPlanilha, so each chosen event
                // needs an evento set.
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

    /**
     * Removes whichever rows are selected; the repaint refreshes the table right after the
     * deletion.
     */
    private void removerEventos() {
        tblEventos.deleteSelectedRowsFromStandardTableModel(true);
        tblEventos.repaint();
    }

    /**
     * Requires exactly one row: a null or empty list gives the "at least one" error, and two or
     * more rows give the "only one" error, so two listed events yield "Informe apenas um Evento!".
     */
    private boolean isValidBefore() {
        if (tblEventos.getObjects() != null && !tblEventos.getObjects().isEmpty()) {
            if (tblEventos.getObjects().size() > 1) {
                DialogsHelper.showError("Informe apenas um Evento!");
                return false;
            }
        } else {
            DialogsHelper.showError("Informe ao menos um Evento!");
            return false;
        }
        return true;
    }

    /**
     * The model starts with a null list; rows arrive later through addRows in adicionarEventos.
     */
    private void initTable() {
        tblEventos.setModel(new EventoTableModel(null));
        tblEventos.setColumnModel(new EventoColumnModel());

        tblEventos.setReadWrite();
    }

    /**
     * Asks for a save location, then a spreadsheet model, then calls the service. Each early
     * return (no location, no models registered, no model chosen) shows a message and leaves
     * sucess false, while an ExceptionService from the service propagates to confirmarTransacao.
     */
    private void gerarPlanilhaEventos() throws ExceptionService {
        // Only the parent folder of the chosen file is passed to the service: picking
        // /dados/PLANILHA_EVENTOS.xls sends "/dados" as diretorio.
        File diretorio = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");

        if (diretorio == null) {
            DialogsHelper.showWarning("Primeiro, selecione um diretório para salvar os arquivos!");
            return;
        }

        List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelEventos());

        if (modelos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
            return;
        }

        // Offers every registered model in a selection dialog; a cancel yields null, handled just
        // below.
        ConfPlanilhaExcelEventos conf = (ConfPlanilhaExcelEventos) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());

        if (conf == null) {
            DialogsHelper.showInfo("Selecione um modelo de planilha");
            return;
        }

        // The table's HashMap rows, exactly one after isValidBefore, go to the service as eventos.
        List<HashMap> eventos = tblEventos.getObjects();

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("complemento", complemento);
        cq.setAttribute("eventos", eventos);
        cq.setAttribute("diretorio", diretorio.getParent());
        cq.setAttribute("modeloPlanilha", conf);
        // The period range sent is the complement's own initial and final periods.
        cq.setAttribute("dataAberturaInicial", complemento.getPeriodoInicial());
        cq.setAttribute("dataAberturaFinal", complemento.getPeriodoFinal());
        // nomeCentroCusto is always the fixed text "Planilha" in this dialog.
        cq.setAttribute("nomeCentroCusto", "Planilha");

        CoreServiceFactory.getServiceAberturaPeriodo().execute(cq, "gerarPlanilhasDecimoTerceiro");
        // Reached only when execute returns without throwing.
        sucess = true;
    }

    /**
     * Replaces each whitespace character with an underscore and appends one more, so "Folha
     * Mensal" becomes "Folha_Mensal_".
     */
    private String getNomeSemEspaco(String nome) {
        Pattern regPat = Pattern.compile("\\s");
        Matcher matcher = regPat.matcher(nome);
        return matcher.replaceAll("_") + "_";
    }

    private ContatoButton btnAdicionarEvento;
    private ContatoButton btnConfirmar;
    private ContatoButton btnRemoverEventos;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    /**
     * Holds the event rows as HashMaps; adding, removing, validating and generating all go through
     * it.
     */
    private ContatoTable tblEventos;
}
