/*
 * Provides the screen for creating and editing a sales forecast split across representative
 * classifications, with either a quantity or a value goal. The constructor builds the widgets,
 * wires the listeners and installs the table model, in that order. The user adds classification
 * rows and types amounts into the table. Each cell edit calls calcularValores, which sums the rows
 * into the read-only totals and gives each row its share of the total as a percentage. The radio
 * group picks tipo meta 0 (quantity) or 1 (value), and switching zeroes the other measure.
 * screenToCurrentObject builds a new object from the screen, and isValidBeforeSave checks that
 * object before it is saved.
 */
package mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.model.PrevVendasClassRepColumnModel;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.model.PrevVendasClassRepTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.util.CoreReportUtil;

/**
 * Tela previsão de vendas, utilizando como base a classificação de representantes
 */
public class PrevisaoVendasClassRepresentanteFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Update timestamp of the loaded record, which has no widget. currentObjectToScreen stores it
     * here and screenToCurrentObject copies it into the freshly built object, so the value
     * survives the screen-to-object round trip.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(PrevisaoVendasClassRepresentanteFrame.class);

    private ContatoSearchButton btnAddClassRep;
    private ContatoDeleteButton btnRemoverClassRep;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    /**
     * Holds both radio buttons so that only one is selected at a time. The selected one decides
     * the tipo meta: 0 for quantity, 1 for value.
     */
    private ContatoButtonGroup groupTipoPrevisao;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbQuantidade;
    private ContatoRadioButton rdbvalor;
    private ContatoTable tblPrevisao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Read-only (see initFields). Only calculartotais, currentObjectToScreen and itemStateChanged
     * write it, so it always reflects the rows rather than user input.
     */
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtvrTotal;

    /**
     * initComponents must run first because initFields and initTable dereference the widgets it
     * creates. initTable then replaces the placeholder table model set during layout.
     */
    public PrevisaoVendasClassRepresentanteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Creates every widget and positions it with GridBagConstraints. No listeners are attached
     * here; that is done afterwards in initFields.
     */
    private void initComponents() {
        groupTipoPrevisao = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblPrevisao = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtvrTotal = new contato.swing.ContatoDoubleTextField();
        txtQuantidadeTotal = new contato.swing.ContatoDoubleTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbvalor = new contato.swing.ContatoRadioButton();
        rdbQuantidade = new contato.swing.ContatoRadioButton();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnAddClassRep = new contato.swing.ContatoSearchButton();
        btnRemoverClassRep = new contato.swing.ContatoDeleteButton();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel6 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // Fixes the inner panel at 800x500 both as minimum and preferred size, so the form does
        // not shrink below that.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(800, 500));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(800, 500));

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 23, 3, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(400, 150));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(400, 150));

        // Empty placeholder model; initTable swaps in the real table and column models once layout
        // is done.
        tblPrevisao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblPrevisao);

        // The table spans 19 grid columns and 25 rows and takes all spare space (weight 1 both
        // ways, fill BOTH), so resizing the window grows the table rather than the fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel2.setText("Vr. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtvrTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtQuantidadeTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        // Putting both buttons in one group is what makes itemStateChanged receive a deselect
        // event for one and a select event for the other on every switch.
        groupTipoPrevisao.add(rdbvalor);
        rdbvalor.setText("Por Valor");
        contatoPanel3.add(rdbvalor, new GridBagConstraints());

        groupTipoPrevisao.add(rdbQuantidade);
        rdbQuantidade.setText("Por quantidade");
        contatoPanel3.add(rdbQuantidade, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(btnAddClassRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel4.add(btnRemoverClassRep, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 19;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Dt. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel6.setText("Dt. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Fills the widgets from currentObject. Rows are added before the radio button is set, so if
     * the selection changes, the resulting itemStateChanged call acts on the loaded rows and
     * recomputes totals from them.
     */
    @Override
    public void currentObjectToScreen() {
    	PrevVendasClassRep vo = (PrevVendasClassRep) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            tblPrevisao.addRows(vo.getItemPrevVendasClassRep(), false);
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
            txtvrTotal.setDouble(vo.getValorTotal());
            // Tipo 0 selects quantity; any other value selects value mode, matching the codes
            // written by screenToCurrentObject.
            if (vo.getTipoMeta().shortValue() == 0) {
                rdbQuantidade.setSelected(true);
            } else {
                rdbvalor.setSelected(true);
            }
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
        }
    }

    @Override
    public void screenToCurrentObject() {
    	// A new object is built on each call instead of updating currentObject. The company is
    	// always taken from the logged-in session, not from txtEmpresa.
    	PrevVendasClassRep vo = new PrevVendasClassRep();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        // Links every row back to vo and zeroes each row's unused measure. The header totals it
        // sets are overwritten by the branch below with the on-screen totals.
        setClassificacoes(vo);
        //somente será utilizado um tipo. No caso adicionei nos dois campos qnt e valor, irei utilizar somente 1 nos calculos e telas
        if (rdbQuantidade.isSelected()) {
            vo.setQuantidadeTotal(txtQuantidadeTotal.getDouble());
            vo.setValorTotal(0d);
            vo.setTipoMeta((short) 0);
        } else {
            vo.setQuantidadeTotal(0d);
            vo.setValorTotal(txtvrTotal.getDouble());
            vo.setTipoMeta((short) 1);
        }
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        // isValidBeforeSave reads the dates, description and rows from the object assigned here.
        currentObject = vo;
    }

    /**
     * Initializes the header through the forecast DAO with argument 2, then its item list with
     * argument 1, so the rows can be read once the header is loaded.
     */
    @Override
    public void initializeObject(Object o) {
    	PrevVendasClassRep vo = (PrevVendasClassRep) o;
        initializeObject(DAOFactory.getInstance().getPrevVendasClassRepDAO(), vo, 2);
        initializeObject(DAOFactory.getInstance().getPrevVendasClassRepDAO(), vo.getItemPrevVendasClassRep(), 1);
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasClassRepDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Only the two buttons registered in initFields reach this listener; any other source is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnAddClassRep.equals(e.getSource())) {
            addNivelClassRepresentante();
        } else if (btnRemoverClassRep.equals(e.getSource())) {
            removerClassRepresentante();
        }
    }

    /**
     * Totals are made read-only because calculartotais derives them from the rows. The radio
     * buttons report to itemStateChanged so a mode switch can zero the other measure.
     */
    private void initFields() {
        this.btnAddClassRep.addActionListener(this);
        this.btnRemoverClassRep.addActionListener(this);
        this.txtQuantidadeTotal.setReadOnly();
        this.txtvrTotal.setReadOnly();
        this.rdbQuantidade.addItemListener(this);
        this.rdbvalor.addItemListener(this);
    }

    /**
     * Asks finderLista for a list of classifications and wraps each one not already in the table
     * in a new item with only the classification set. An empty selection adds nothing.
     */
    private void addNivelClassRepresentante() {
        List objects = finderLista(CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes());
//        preenchendo item a item para gravar na tabela
        List r = new ArrayList<>();
        for (Object o : objects) {
        	ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) o;
            // Duplicates are checked only against rows already in the table, not against other
            // entries in the same selection.
            if (isValidAdd(vo)) {
            	ItemPrevVendasClassRep it = new ItemPrevVendasClassRep();
                it.setClassificacaoRepresentantes(vo);
                r.add(it);
            }
        }
        tblPrevisao.addRows(r, true);
    }

    /**
     * Linear scan using equals on the classification: returns false as soon as any existing row
     * holds an equal classification, true for an empty table.
     */
    private boolean isValidAdd(ClassificacaoRepresentantes vo) {
        for (Object o : tblPrevisao.getObjects()) {
        	ItemPrevVendasClassRep p = (ItemPrevVendasClassRep) o;
            if (p.getClassificacaoRepresentantes().equals(vo)){
                return false;
            }
        }
        return true;
    }

    /**
     * Removes whatever rows are selected, then recomputes totals and percentages.
     */
    private void removerClassRepresentante() {
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
        // Without this step, the read-only totals would still include the deleted rows, and the
        // remaining percentages would be relative to the old total.
        calcularValores();
    }

    /**
     * Checks start date, end date, description, presence of rows and then each row's percentage,
     * in that order. The first failure shows a message, focuses the field where there is one, and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevVendasClassRep vo = (PrevVendasClassRep) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Both a null list and an empty list are rejected.
        if (vo.getItemPrevVendasClassRep() == null || vo.getItemPrevVendasClassRep().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos uma Classficação de Representante.");
            tblPrevisao.requestFocus();
            return false;
        }
        Double porcentagem = 0d;
        for (Object o : vo.getItemPrevVendasClassRep()) {
        	ItemPrevVendasClassRep item = (ItemPrevVendasClassRep) o;
            // A row whose amount in the active measure is zero gets 0 from calcularPercentual and
            // is rejected here. Example: rows with 50, 50 and 0 fail on the third row.
            if (item.getPorcentagem() == null || item.getPorcentagem() == 0d) {
                DialogsHelper.showError("A porcentagem de todas as Classificações de Representantes deve ser maior que 0.");
                return false;
            } else {
                porcentagem += item.getPorcentagem();
            }
        }
        return true;
    }

    /**
     * After the base clear, value mode is selected as the default. If that changes the selection,
     * itemStateChanged also fires.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        rdbvalor.setSelected(true);
    }

    /**
     * The anonymous model overrides setValueAt so that every cell edit recomputes totals and
     * percentages. setReadWrite lets the user type into the cells.
     */
    private void initTable() {
        this.tblPrevisao.setModel(new PrevVendasClassRepTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // super runs first so the edited value is already in the row object when
                // calcularValores sums the rows.
                super.setValueAt(aValue, row, column);
                calcularValores();
            }
        });
        this.tblPrevisao.setColumnModel(new PrevVendasClassRepColumnModel());
        this.tblPrevisao.setReadWrite();
    }

    /**
     * Each row gets vo as its parent, and the measure not selected by the radio buttons is zeroed
     * on each row before summing. vo receives the new list, so rows removed from the table are not
     * carried over.
     */
    private void setClassificacoes(PrevVendasClassRep vo) {
        double quantidadeTotal = 0d;
        double valorTotal = 0d;
        List dados = new ArrayList<>();
        for (Object o : tblPrevisao.getObjects()) {
        	ItemPrevVendasClassRep item = (ItemPrevVendasClassRep) o;
            item.setPrevVendasClassRep(vo);
            dados.add(item);
            if (rdbQuantidade.isSelected()) {
                item.setValorTotal(0d);
            } else {
                item.setQuantidadeTotal(0d);
            }
            quantidadeTotal += item.getQuantidadeTotal();
            valorTotal += item.getQuantidadeTotal();
        }
        vo.setItemPrevVendasClassRep(dados);
        vo.setQuantidadeTotal(quantidadeTotal);
        vo.setValorTotal(valorTotal);
    }

    /**
     * Totals must be computed first, because calcularPercentual divides by the values just written
     * to the total fields.
     */
    private void calcularValores() {
        calculartotais();
        calcularPercentual();
    }

    /**
     * Sums both measures over all rows into the read-only fields. An empty table yields 0 and 0.
     */
    private void calculartotais() {
        double valortotal = 0d;
        double quantidadeTotal = 0d;
        for (Object o : tblPrevisao.getObjects()) {
        	ItemPrevVendasClassRep i = (ItemPrevVendasClassRep) o;
            valortotal += i.getValorTotal();
            quantidadeTotal += i.getQuantidadeTotal();
        }
        txtQuantidadeTotal.setDouble(quantidadeTotal);
        txtvrTotal.setDouble(valortotal);
    }

    /**
     * Example in quantity mode: rows of 30 and 70 give a total of 100, so the percentages are 30
     * and 70 and each row's value is set to 0. When the relevant total is 0, no percentage is
     * changed.
     */
    private void calcularPercentual() {
        for (Object o : tblPrevisao.getObjects()) {
        	ItemPrevVendasClassRep i = (ItemPrevVendasClassRep) o;
            if (rdbQuantidade.isSelected() && txtQuantidadeTotal.getDouble() > 0d) {
                i.setPorcentagem((i.getQuantidadeTotal() / txtQuantidadeTotal.getDouble()) * 100d);
                i.setValorTotal(0d);
            } else if (txtvrTotal.getDouble() > 0d) {
                i.setPorcentagem((i.getValorTotal() / txtvrTotal.getDouble()) * 100d);
                i.setQuantidadeTotal(0d);
            }
        }
    }

    /**
     * Both radio buttons are in the same group, so selecting one fires an event for each button
     * (one deselected, one selected). Each branch runs only on the selection event for its own button
     * and switches the model to that button's tipo, zeroing the other measure on the header and on
     * every row.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource().equals(rdbQuantidade)) {
            setTipoMeta((short) 0);
            // The calcularValores call inside setTipoMeta summed the values before they were
            // zeroed, so the header total is reset here explicitly.
            txtvrTotal.setDouble(0d);
            tblPrevisao.getObjects().forEach(i -> ((ItemPrevVendasClassRep) i).setValorTotal(0d));
            // The rows were changed directly rather than through setValueAt, so the table is
            // repainted to show the zeroed cells.
            tblPrevisao.repaint();
        } else if (e.getSource().equals(rdbvalor)) {
            setTipoMeta((short) 1);
            // As in the quantity branch, the header total computed by setTipoMeta still included
            // the old quantities, so it is cleared after the fact.
            txtQuantidadeTotal.setDouble(0d);
            tblPrevisao.getObjects().forEach(i -> ((ItemPrevVendasClassRep) i).setQuantidadeTotal(0d));
            tblPrevisao.repaint();
        }
    }

    /**
     * Passes the tipo to the table model, then recomputes totals and percentages for the new mode.
     */
    private void setTipoMeta(short tipo) {
        ((PrevVendasClassRepTableModel) tblPrevisao.getModel()).setTipoMeta(tipo);
        calcularValores();
    }

    /**
     * Opens the shared report window with an Individual panel built on the compiled report below.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new RelatorioIndividualFrame(getReport()));
        r.setVisible(true);
    }

    /**
     * Prepares CoreReportUtil for the logged-in company, then appends the report's folder chain
     * and file name to its base path, using File.separator between segments.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + File.separator
                + "mercado"
                + File.separator
                + "gestaovendas"
                + File.separator
                + "controlemetas"
                + File.separator
                + "prevvendasclassrepresentante"
                + File.separator
                + "individual"
                + File.separator + "INDIVIDUAL_PREV_VENDAS_CLAS_REPRESENTANTE.jasper";
    }
}
