/*
 * Shows a modal dialog where the user links an import process to the items of an outgoing invoice
 * (NotaFiscalPropria), then writes import details, volumes and observations from those processes
 * into the invoice. The invoice passes through the static field: showDialog stores it, shows the
 * dialog, and reads it back once the modal dialog closes. Each table row is a HashMap holding an
 * item under "itemNota" and, once chosen, a process under "processoImportacao". Saving builds a
 * DetImportacaoItem for each row that has a process. It sets the invoice's process and adds one
 * volume per distinct process. It also copies process observations the invoice lacks. Cancel
 * clears the static invoice, so the caller gets null.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao;

import com.touchcomp.basementor.model.vo.DadosContainer;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.ObservacaoProcessoImportacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcessoImportacao;
import com.touchcomp.basementor.model.vo.ViaTransporteDetImportacaoItem;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.model.ImportarDadosImportacaoColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.model.ImportarDadosImportacaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class ImportarDadosImportacaoFrame extends JDialog {

    /**
     * Used only when loading the transport mode fails.
     */
    private final static TLogger logger = TLogger.get(ImportarDadosImportacaoFrame.class);

    /**
     * Static, so every instance shares the invoice; showDialog sets it before showing, save
     * mutates it in place and cancel sets it to null, which is what showDialog returns to its
     * caller.
     */
    private static NotaFiscalPropria notaPropria;

    public static NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public static void setNotaPropria(NotaFiscalPropria notaPropria) {
        ImportarDadosImportacaoFrame.notaPropria = notaPropria;
    }

    /**
     * Wraps each invoice item in its own row map under "itemNota"; the "processoImportacao" key
     * stays absent until the user links a process, so such rows read back a null process.
     */
    private static List getItensNota(NotaFiscalPropria nota) {
        List aux = new ArrayList();
        for (Object o : nota.getItensNotaPropria()) {
            HashMap h = new HashMap();
            h.put("itemNota", (ItemNotaFiscalPropria) o);
            aux.add(h);
        }
        return aux;
    }

    /**
     * Order matters: initComponents builds the table with a placeholder model, initTable replaces
     * that model and adds the button column, and initField points the process search panel at its
     * DAO.
     */
    public ImportarDadosImportacaoFrame() {
        initComponents();
        initTable();
        initField();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Layout on the content pane grid: search panel at row 0 over columns 0-19, the link
        // button at columns 20-23 beside it, the items table at row 2 and the Save/Cancel panel at
        // row 5.
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItensNota = new ContatoTable();
        pnlProcessoImportacao = new SearchEntityFrame();
        btnVinculaProcesso = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model only; initTable swaps it for the real item model.
        tblItensNota.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensNota);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        getContentPane().add(pnlProcessoImportacao, gridBagConstraints);

        btnVinculaProcesso.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnVinculaProcesso.setText("Vincular Processo Importação a todos os itens");
        btnVinculaProcesso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVinculaProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 10);
        getContentPane().add(btnVinculaProcesso, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Cancels only when the event carries a source, which button clicks do.
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    private void btnVinculaProcessoActionPerformed(ActionEvent evt) {
        vinculaProcessoItemNota();
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until dispose, so the return value
     * reflects the outcome: the edited invoice after Save, null after Cancel. The invoice is
     * stored before rows are added so the table and save logic see the same object.
     */
    public static Object showDialog(NotaFiscalPropria nota) {
        ImportarDadosImportacaoFrame i = new ImportarDadosImportacaoFrame();
        i.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        i.setLocationRelativeTo(null);
        i.setModal(true);
        setNotaPropria(nota);
        i.tblItensNota.addRows(getItensNota(nota), false);
        i.setVisible(true);
        return getNotaPropria();
    }

    /**
     * Processes rows in order. For a row with a process, the matching invoice item (found by
     * equals) gets a new import detail built from that process. Example: rows A with P1, B with
     * none, C with P2 give A a P1 detail, leave B unchanged, give C a P2 detail, end with the
     * invoice's process set to P2, and append volumes for P1 then P2.
     */
    private void salvarItens() {
        List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
        List<ObservacaoProcessoImportacao> observacao = new ArrayList<ObservacaoProcessoImportacao>();
        List<ProcessoImportacao> processos                   = new ArrayList<ProcessoImportacao> ();

        for (Object o : tblItensNota.getObjects()) {
            HashMap h = (HashMap) o;
            ProcessoImportacao processo = (ProcessoImportacao) h.get("processoImportacao");
            ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNota");

            // The check scans the whole table and ignores which row is current, so it gives the
            // same answer for every row; a failure therefore returns on the first row, before any
            // change, and the dialog stays open.
            Boolean isValid = isValidBeforeSave(vo);
            if (!isValid) {
                return;
            }

            for (ItemNotaFiscalPropria item : notaPropria.getItensNotaPropria()) {
                // A row with no process adds nothing to its item, nor changes the note's process.
                if (item.equals(vo) && processo != null) {
                    // When the item already carries import data with at least one detail, the new
                    // detail is appended to that list; otherwise the else branch builds a fresh
                    // ItemNotaImportacao.
                    if (item.getItemNotaImportacao() != null && item.getItemNotaImportacao().getDetimportacaoItem() != null
                            && !item.getItemNotaImportacao().getDetimportacaoItem().isEmpty()) {
                        // The exporter is the person of the process's supplier; it stays null when
                        // the process has no supplier billing unit.
                        Pessoa pessoaFornecedor = processo.getUnidadeFatFornecedor() != null ? processo.getUnidadeFatFornecedor().getFornecedor().getPessoa() : null;
                        DetImportacaoItem det = new DetImportacaoItem();
                        item.setItemNotaImportacao(item.getItemNotaImportacao());
                        det.setItemNotaImportacao(item.getItemNotaImportacao());
                        // Both the registration date and the clearance date take the process's DI
                        // registration date.
                        det.setNumDocImportacao(processo.getNrDI());
                        det.setLocalDesembaraco(processo.getDesembaracoAduaneiro());
                        det.setDataRegDocImp(processo.getDataRegistroDI());
                        det.setDataDesembaraco(processo.getDataRegistroDI());
                        det.setUfDesembaraco(processo.getUf());
                        // Looked up once per detail, so a load failure shows its message once for
                        // each affected item.
                        det.setViaTransporteDetImportacaoItem(getViaTransporteMaritima());
                        det.setValorAFRMM(processo.getValorFRMM());
                        // The acquirer is the person of the invoice's company.
                        det.setAdquirenteEncomendante(notaPropria.getEmpresa().getPessoa());
                        det.setExportador(pessoaFornecedor);
                        det.setTipoIntermedio((short) 1);

                        item.getItemNotaImportacao().getDetimportacaoItem().add(det);
                        itens.add(item);
                        // Observations are gathered across all processes, skipping any already
                        // collected by equals, so a process shared by several rows contributes its
                        // observations once.
                        for (ObservacaoProcessoImportacao obsImp : processo.getObservacaoProcessoImportacao()) {
                            if (!observacao.contains(obsImp)) {
                                observacao.add(obsImp);
                            }
                        }
                    } else {
                        // Replaces whatever ItemNotaImportacao the item had (null, or one with a
                        // null or empty detail list) and links it back to the item in both
                        // directions.
                        ItemNotaImportacao it = new ItemNotaImportacao();
                        Pessoa pessoaFornecedor = processo.getUnidadeFatFornecedor() != null ? processo.getUnidadeFatFornecedor().getFornecedor().getPessoa() : null;
                        item.setItemNotaImportacao(it);
                        it.setItemNotaFiscalPropria(item);
                        DetImportacaoItem det = new DetImportacaoItem();
                        det.setItemNotaImportacao(it);
                        det.setNumDocImportacao(processo.getNrDI());
                        det.setLocalDesembaraco(processo.getDesembaracoAduaneiro());
                        det.setDataRegDocImp(processo.getDataRegistroDI());
                        det.setDataDesembaraco(processo.getDataRegistroDI());
                        det.setUfDesembaraco(processo.getUf());
                        det.setViaTransporteDetImportacaoItem(getViaTransporteMaritima());
                        det.setValorAFRMM(processo.getValorFRMM());
                        det.setAdquirenteEncomendante(notaPropria.getEmpresa().getPessoa());
                        det.setExportador(pessoaFornecedor);
                        det.setTipoIntermedio((short) 1);
                        it.getDetimportacaoItem().add(det);
                        itens.add(item);
                        for (ObservacaoProcessoImportacao obsImp : processo.getObservacaoProcessoImportacao()) {
                            if (!observacao.contains(obsImp)) {
                                observacao.add(obsImp);
                            }
                        }
                    }

                }
            }
            // Runs for every row with a process, so the note ends up with the process of the last
            // row that has one.
            if (processo != null) {
                notaPropria.setProcessoImportacao(processo);
            }
            // The processes list ensures container volumes are added only once per distinct
            // process, even when many rows share it.
            if (processo != null && !processos.contains(processo)) {
                notaPropria.setVolumes(getVolumeNFeByProcessoImportacao(processo));
                processos.add(processo);
            }
        }

        List<ObservacaoNotaPropria> observacaoNota = new ArrayList<ObservacaoNotaPropria>();

        // A process observation becomes a new invoice observation unless the invoice already has
        // one whose obsFaturamento equals it. The check is against the invoice's existing list
        // only, not against observations created in this loop.
        for (ObservacaoProcessoImportacao obsProc : observacao) {
            boolean criarObs = true;
            if (notaPropria.getObservacaoNota() != null && !notaPropria.getObservacaoNota().isEmpty()) {
                for (ObservacaoNotaPropria obsNota : notaPropria.getObservacaoNota()) {
                    if (obsProc.getObsFaturamento().equals(obsNota.getObsFaturamento())) {
                        criarObs = false;
                    }
                }
                if (criarObs) {
                    ObservacaoNotaPropria obs = new ObservacaoNotaPropria();
                    obs.setConteudo(obsProc.getConteudo());
                    obs.setNotaFiscalPropria(notaPropria);
                    obs.setObsFaturamento(obsProc.getObsFaturamento());
                    observacaoNota.add(obs);
                }
            } else {
                ObservacaoNotaPropria obs = new ObservacaoNotaPropria();
                obs.setConteudo(obsProc.getConteudo());
                obs.setNotaFiscalPropria(notaPropria);
                obs.setObsFaturamento(obsProc.getObsFaturamento());
                observacaoNota.add(obs);
            }
        }
        // New observations are appended after the loop so the comparison above runs against the
        // invoice's list as it was before saving.
        notaPropria.getObservacaoNota().addAll(observacaoNota);
        // Closing the dialog lets showDialog return the edited invoice.
        dispose();
    }

    public void cancelAction() {
        // Setting null is how the caller learns that the user cancelled.
        setNotaPropria(null);
        dispose();
    }

    /**
     * The override fires a full data-changed event after each cell edit so every column repaints,
     * including values derived from the row's process.
     */
    private void initTable() {
        tblItensNota.setModel(new ImportarDadosImportacaoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblItensNota.getModel()).fireTableDataChanged();
            }
        });
        tblItensNota.setColumnModel(new ImportarDadosImportacaoColumnModel());
        tblItensNota.setReadWrite();

        // Adds a "Pesquisar" button in column 5; the table model is cast to the button listener,
        // so the model must implement ContatoButtonColumnListener or this cast throws.
        ContatoButtonColumn bt1 = new ContatoButtonColumn(tblItensNota, 5, "Pesquisar");
        bt1.setButtonColumnListener((ContatoButtonColumnListener) tblItensNota.getModel());
    }

    private void initField() {
        // Limits the search panel to ProcessoImportacao records.
        pnlProcessoImportacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOProcessoImportacao());
    }

    /**
     * Needs a process picked in the search panel and a non-empty table, showing an error
     * otherwise. It then puts that same process on every row, overwriting any process chosen per
     * row.
     */
    private void vinculaProcessoItemNota() {
        if (pnlProcessoImportacao.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro selecione um processo de importação!");
            return;
        }
        if (tblItensNota.getObjects() == null || tblItensNota.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum item nota foi encontrado. Contate o Suporte Tecnico!");
            return;
        }
        for (Object o : tblItensNota.getObjects()) {
            HashMap h = (HashMap) o;
            h.put("processoImportacao", (ProcessoImportacao) pnlProcessoImportacao.getCurrentObject());
            tblItensNota.repaint();
        }
    }

    /**
     * Returns true as soon as any row has a process. For rows [none, P1] the first sets the flag
     * false and the second sets it true and breaks. An empty table or all rows without a process
     * show an error and return false.
     */
    private boolean isValidBeforeSave(ItemNotaFiscalPropria vo) {
        if (tblItensNota.getObjects() == null || tblItensNota.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum item nota foi encontrado. Contate o Suporte Tecnico!");
            return false;
        }

        boolean flag = true;

        for (Object o : tblItensNota.getObjects()) {
            HashMap h = (HashMap) o;
            ProcessoImportacao processo = (ProcessoImportacao) h.get("processoImportacao");
            if (processo != null) {
                flag = true;
                break;
            } else {
                flag = false;
            }
        }

        if (flag) {
            return true;
        } else {
            DialogsHelper.showError("Nenhum item nota possui dados de importação!");
            return false;
        }
    }

    /**
     * Loads the transport mode with primary key 1. On ExceptionService it logs, shows a message
     * and returns null, so saving goes on and the detail gets no transport mode.
     */
    private ViaTransporteDetImportacaoItem getViaTransporteMaritima(){
        try {
            return (ViaTransporteDetImportacaoItem) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOViaTransporteDetImportacaoItem(), Long.valueOf(1L));
        } catch (ExceptionService ex) {
            logger.error(ex, ex.getCause());
            DialogsHelper.showInfo("Erro ao carregar Via Transporte Maritima!");
            return null;
        }
    }

    /**
     * Appends to the invoice's own volume list and returns that same list, so setVolumes receives
     * the list it already holds. With container data it adds one volume: weights are summed,
     * quantity is the container count, number is 1, and packaging comes from the billing options.
     * Example: containers weighing 1000/1100 and 500/550 net/gross give net 1500, gross 1650 and
     * quantity 2. Without containers the list comes back unchanged.
     */
    private List<VolumeNFe> getVolumeNFeByProcessoImportacao(ProcessoImportacao processo){
        List<VolumeNFe> volumes = notaPropria.getVolumes();
        Double pesoLiquido = 0.0;
        Double pesoBruto = 0.0;
        if(processo.getDadosContainer() != null && !processo.getDadosContainer().isEmpty()){
            for(DadosContainer d : processo.getDadosContainer()){
                pesoLiquido += d.getPesoLiquido();
                pesoBruto += d.getPesoBruto();
            }

            VolumeNFe v = new VolumeNFe();
            v.setNotaFiscalPropria(notaPropria);
            v.setPesoBruto(pesoBruto);
            v.setPesoLiquido(pesoLiquido);
            v.setQuantidade(processo.getDadosContainer().size());
            v.setNumeroVolume(1L);
            v.setEmbalagem(StaticObjects.getOpcoesFaturamento().getEmbalagem());

            volumes.add(v);
        }
        return volumes;
    }

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoButton btnVinculaProcesso;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlProcessoImportacao;
    /**
     * Its rows are the HashMaps built by getItensNota, read back by save, validation and the link
     * action.
     */
    private ContatoTable tblItensNota;
}
