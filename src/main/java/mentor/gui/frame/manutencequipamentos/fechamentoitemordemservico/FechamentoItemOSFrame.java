/*
 * Swing panel that edits one FechamentoItemOS, the closing of an order-service item, made of a
 * table of ItemFechamentoOS rows, a text area for the selected row's observation and a read-only
 * total of hours. currentObjectToScreen fills the widgets and the read-only order description from
 * the record, and screenToCurrentObject writes them back, linking every table row to the record as
 * its parent. The selected row is kept in currentItemFechamento by a table selection listener and
 * updated by the observation area's caret listener. The hours total is recomputed after each cell
 * edit and each row removal. isValidBeforeSave checks every row's dates before the toolbar's save
 * goes ahead.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico;

import com.touchcomp.basementor.model.vo.FechamentoItemOS;
import com.touchcomp.basementor.model.vo.ItemFechamentoOS;
import com.touchcomp.basementor.model.vo.ItemOrdemServico;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model.FechamentoItemOSColumnModel;
import mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model.FechamentoItemOSTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

public class FechamentoItemOSFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Kept outside any widget so screenToCurrentObject writes back the same item that
     * currentObjectToScreen read; it also feeds the read-only description text.
     */
    private ItemOrdemServico itemOrdemServico;
    /**
     * No widget shows this value; it is only carried from load to save unchanged.
     */
    private Timestamp dataAtualizacao;
    /**
     * Row last picked in the table; typed observation text is written into this object, so it
     * always lands on whichever row was selected.
     */
    private ItemFechamentoOS currentItemFechamento;
    /**
     * False after construction, cancel and confirm, true after edit; within this class it is only
     * read through its getter.
     */
    private Boolean modoEdicao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcFechado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoToolbarItens contatoToolbarItens;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoScrollPane scrollFechamentos;
    private ContatoTable tblItensFechamento;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoesServico;
    private ContatoTextArea txtOrdemServico;
    private ContatoDoubleTextField txtTotalHoras;

    /**
     * Order matters: initTable replaces the placeholder table model created in initComponents, and
     * initFields binds the toolbar to this panel once every widget exists.
     */
    public FechamentoItemOSFrame() {
        initComponents();
        initTable();
        initFields();
        setModoEdicao(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtOrdemServico = new ContatoTextArea();
        scrollFechamentos = new ContatoScrollPane();
        tblItensFechamento = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtObservacoesServico = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        chcFechado = new ContatoCheckBox();
        contatoToolbarItens = new ContatoToolbarItens();
        contatoLabel4 = new ContatoLabel();
        txtTotalHoras = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setEnabled(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel2.setText("Ordem Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 70));
        jScrollPane2.setPreferredSize(new Dimension(700, 70));

        txtOrdemServico.setEditable(false);
        txtOrdemServico.setColumns(20);
        txtOrdemServico.setRows(5);
        jScrollPane2.setViewportView(txtOrdemServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        scrollFechamentos.setMinimumSize(new Dimension(850, 200));
        scrollFechamentos.setPreferredSize(new Dimension(850, 200));

        // Placeholder model only; initTable swaps in the real table and column models.
        tblItensFechamento.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollFechamentos.setViewportView(tblItensFechamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(scrollFechamentos, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        add(contatoPanel3, gridBagConstraints);

        txtObservacoesServico.setColumns(20);
        txtObservacoesServico.setRows(5);
        // Caret events fire as the user types or moves the cursor, which keeps the selected row's
        // observation in step with the text area without a separate save step.
        txtObservacoesServico.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtObservacoesServicoCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtObservacoesServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Observações do serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 9;
        add(contatoLabel3, gridBagConstraints);

        chcFechado.setText("Fechar Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcFechado, gridBagConstraints);

        contatoToolbarItens.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        contatoLabel4.setText("Total de Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtTotalHoras.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtTotalHoras, gridBagConstraints);
    }

    private void txtObservacoesServicoCaretUpdate(CaretEvent evt) {
        atualizarObservacoes();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        remover();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        adicionar();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is current; otherwise copies the record into the widgets and
        // then builds the order description text.
        FechamentoItemOS vo = (FechamentoItemOS) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            itemOrdemServico = vo.getItemOrdemServico();
            dataAtualizacao = vo.getDataAtualizacao();
            // Rows go into the table as the record's own ItemFechamentoOS objects, so later edits
            // in the table act on those objects.
            this.tblItensFechamento.addRows(vo.getItensFechamento(), false);
            this.chcFechado.setSelectedFlag(vo.getFechado());
            this.txtTotalHoras.setDouble(vo.getTotalHoras());
            itemOrdemServicoToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Expects currentObject to be a non-null FechamentoItemOS; unlike currentObjectToScreen
        // there is no null check here.
        FechamentoItemOS vo = (FechamentoItemOS) currentObject;
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setItemOrdemServico(itemOrdemServico);
        // Also sets each row's parent to this record before the list is stored.
        vo.setItensFechamento(getItensFechamento(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFechado(this.chcFechado.isSelectedFlag());
        vo.setTotalHoras(this.txtTotalHoras.getDouble());
        currentObject = vo;
    }

    @Override
    public void initializeObject(Object o) {
        // Loads the record through the closing DAO, passing 1, and then each row's executante the
        // same way; a record with no rows skips the loop.
        FechamentoItemOS f = (FechamentoItemOS) o;
        initializeObject(getDAO(), o, 1);
        for (ItemFechamentoOS i : f.getItensFechamento()) {
            initializeObject(getDAO(), i.getExecutante(), 1);
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFechamentoItemOSDAO();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Every table row gets vo as its parent before the same row list is returned, so rows saved
     * with the record point back at it.
     */
    private List<ItemFechamentoOS> getItensFechamento(FechamentoItemOS vo) {
        for (Object o : this.tblItensFechamento.getObjects()) {
            ((ItemFechamentoOS) o).setFechItemOrdemServico(vo);
        }
        return this.tblItensFechamento.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Returns true for a record with no rows. For each row the checks run in order: start
        // required, end required, start not before the order's emission date, start not after end.
        // The first failure shows one error dialog and stops.
        FechamentoItemOS f = (FechamentoItemOS) currentObject;
        boolean retValue = false;
        for (ItemFechamentoOS i : f.getItensFechamento()) {
            retValue = TextValidation.validateRequired(i.getDataInicial());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Data/Hora Inicial é obrigatório para todos os fechamentos!");
                return false;
            }
            retValue = TextValidation.validateRequired(i.getDataFinal());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Data/Hora Final é obrigatório para todos os fechamentos!");
                return false;
            }
            // Needs the item, its order and the order's emission date to be non-null. Only the
            // start is compared with emission; together with the later start-not-after-end check
            // this keeps the end date at or after emission as well. Example: emission 08:00, start
            // 07:30 is rejected here.
            retValue = i.getDataInicial().before(f.getItemOrdemServico().getOrdemServico().getDataEmissao());
            if (retValue) {
                ContatoDialogsHelper.showError("Datas não podem ser inferiores à data de emissão da Ordem de Serviço!");
                return false;
            }
            // after is strict, so a row with start equal to end passes; start 09:00 with end 08:00
            // is rejected.
            if (i.getDataInicial().after(i.getDataFinal())) {
                ContatoDialogsHelper.showError("Data/Hora Inicial não pode ser maior que a Data/Hora Final!");
                return false;
            }
        }
        return true;
    }

    private void initTable() {
        tblItensFechamento.setReadWrite();
        // Each cell edit stores the value through setValueAtInternal and then recomputes the
        // total, so the hours field follows every edit.
        tblItensFechamento.setModel(new FechamentoItemOSTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAtInternal(aValue, rowIndex, columnIndex);
                calcularTempoTotal();
            }
        });
        tblItensFechamento.setColumnModel(new FechamentoItemOSColumnModel());
        // Puts a "Pesquisar" button column at index 6. Its listener is the table model cast to
        // ContatoButtonColumnListener, so this must come after setModel above and the model must
        // implement that interface.
        ContatoButtonColumn c = new ContatoButtonColumn(tblItensFechamento, 6, "Pesquisar");
        c.setButtonColumnListener((ContatoButtonColumnListener) tblItensFechamento.getModel());

        tblItensFechamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Reassigned on every selection change; if no object is selected it becomes null,
                // and the text area keeps its previous text while no longer writing into any row.
                currentItemFechamento = (ItemFechamentoOS) tblItensFechamento.getSelectedObject();
                if (currentItemFechamento != null) {
                    txtObservacoesServico.setText(currentItemFechamento.getObservacao());
                }
            }
        });
    }

    /**
     * Ignores caret events until a row has been selected, so text typed before then is not stored
     * anywhere.
     */
    private void atualizarObservacoes() {
        if (currentItemFechamento != null) {
            currentItemFechamento.setObservacao(txtObservacoesServico.getText());
        }
    }

    /**
     * Removing rows recomputes total hours from the remaining rows.
     */
    private void remover() {
        tblItensFechamento.deleteSelectedRowsFromStandardTableModel(true);
        // Needed because deleting rows does not go through setValueAt, the only other place the
        // total is refreshed.
        calcularTempoTotal();
    }

    /**
     * New row starts at the current time with the logged-in user's person as executante. The end
     * date is left unset, so isValidBeforeSave rejects the save until it is filled in.
     */
    private void adicionar() {
        ItemFechamentoOS i = new ItemFechamentoOS();
        i.setDataInicial(DateUtil.toTimestamp(new Date()));
        i.setExecutante(StaticObjects.getUsuario().getUsuarioBasico().getPessoa());
        this.tblItensFechamento.addRow(i);
    }

    /**
     * Skipped when no item was loaded. Otherwise it initializes the order, its equipment and the
     * service through the generic DAO, passing 0, then writes three lines, e.g.
     * "OS:<description>", "Equipamento:<code> - <name>", "Serviço: <name>". Order, equipment and
     * service must be non-null.
     */
    private void itemOrdemServicoToScreen() {
        if (itemOrdemServico != null) {
            txtOrdemServico.clear();
            initializeObject(BaseDAO.GENERIC_DAO, itemOrdemServico.getOrdemServico(), 0);
            initializeObject(BaseDAO.GENERIC_DAO, itemOrdemServico.getOrdemServico().getEquipamento(), 0);
            initializeObject(BaseDAO.GENERIC_DAO, itemOrdemServico.getServico(), 0);
            txtOrdemServico.append("OS:" + itemOrdemServico.getOrdemServico().getDescricaoServico());
            txtOrdemServico.append("\n");
            txtOrdemServico.append("Equipamento:" + itemOrdemServico.getOrdemServico().getEquipamento().getCodigo() + " - "
                    + itemOrdemServico.getOrdemServico().getEquipamento().getNome());
            txtOrdemServico.append("\n");
            txtOrdemServico.append("Serviço: " + itemOrdemServico.getServico().getNome());
        }
    }

    /**
     * Binds the toolbar to this panel and hides new, delete, clone and the four navigation
     * buttons, leaving the other toolbar actions visible.
     */
    private void initFields() {
        txtIdentificador.setEnabled(false);
        txtOrdemServico.setEnabled(false);
        contatoToolbarItens.setBasePanel(this);
        contatoToolbarItens.getBtnNew().setVisible(false);
        contatoToolbarItens.getBtnDelete().setVisible(false);
        contatoToolbarItens.getBtnClone().setVisible(false);
        contatoToolbarItens.getBtnFirst().setVisible(false);
        contatoToolbarItens.getBtnLast().setVisible(false);
        contatoToolbarItens.getBtnNext().setVisible(false);
        contatoToolbarItens.getBtnPrior().setVisible(false);
        txtTotalHoras.setReadOnly();
    }

    public ContatoToolbarItens getContatoToolbar() {
        return this.contatoToolbarItens;
    }

    /**
     * Sums tempoExecucao over all table rows, skipping rows where it is null. Example: 1.5, null
     * and 2.25 give 3.75; an empty table gives 0.
     */
    private void calcularTempoTotal() {
        double c = 0;
        for (Object o : this.tblItensFechamento.getObjects()) {
            ItemFechamentoOS i = (ItemFechamentoOS) o;
            if (i.getTempoExecucao() != null) {
                c += i.getTempoExecucao();
            }
        }
        this.txtTotalHoras.setDouble(c);
    }

    @Override
    public void cancelAction() {
        // Superclass handling runs first; the edit flag is cleared only after it returns.
        super.cancelAction();
        setModoEdicao(false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // If the superclass confirm throws, the exception propagates and the panel stays flagged
        // as editing.
        super.confirmAction();
        setModoEdicao(false);
    }

    @Override
    public void editAction() throws ExceptionService {
        // The flag is set only if the superclass edit returns without throwing.
        super.editAction();
        setModoEdicao(true);
    }

    public Boolean getModoEdicao() {
        return modoEdicao;
    }

    public void setModoEdicao(Boolean modoEdicao) {
        this.modoEdicao = modoEdicao;
    }
}
