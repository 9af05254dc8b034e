/*
 * Edits a single collaborator's transport-voucher record: two flags (discount and credit on
 * payroll), a table of transport lines, and read-only totals for daily quantity and voucher value.
 * The collaborator is set from outside through setColaborador and must be set before newAction.
 * newAction refuses a missing collaborator, a disallowed collaborator type, or a collaborator who
 * already has a record, which it loads instead. screenToCurrentObject builds the record from the
 * fields and table rows. isValidBeforeSave then checks it and recomputes both totals from the
 * active lines, and confirmAction re-reads the record by its identifier. Lines come from a finder
 * that skips ones already in the table, are removed by row selection, and a right click on a row
 * opens a popup.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.ColaboradorLinhaTranspColumnModel;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.ColaboradorLinhaTranspTableModel;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.popup.LinhaTranspColabPopup;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class LinhaTransporteColaboradorFrame extends BasePanel {

    private TLogger loggerLocal = TLogger.get(getClass());

    /**
     * Holds the loaded record's update timestamp, which no screen field shows.
     * currentObjectToScreen stores it here and screenToCurrentObject copies it onto the freshly
     * built record so it is not lost.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Owner of the record being edited. newAction requires it to be non-null, and
     * screenToCurrentObject attaches it to every record it builds.
     */
    private Colaborador colaborador;

    private ContatoButton btnAdicionarLinha;
    private ContatoButton btnRemoverLinha;
    private ContatoCheckBox chcCreditarFolha;
    private ContatoCheckBox chcDescontar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblLinhas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorTotalTransporte;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first because initTable replaces the placeholder model that
     * initComponents puts on the table; the toolbar is then bound to this panel.
     */
    public LinhaTransporteColaboradorFrame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Lays everything out in one GridBagLayout: the toolbar on row 0, label/field pairs in columns
     * 0 and 1 on rows 1 to 5, the two line buttons on row 6 and the table on row 7.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcDescontar = new ContatoCheckBox();
        chcCreditarFolha = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoIntegerTextField();
        btnAdicionarLinha = new ContatoButton();
        btnRemoverLinha = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtValorTotalTransporte = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier, registration date and both totals are read-only because they come from
        // the loaded record, from clearScreen or from the recomputation in isValidBeforeSave,
        // never from typing.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        chcDescontar.setText("Descontar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcDescontar, gridBagConstraints);

        chcCreditarFolha.setText("Creditar na Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcCreditarFolha, gridBagConstraints);

        contatoLabel4.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtQuantidadeTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidadeTotal, gridBagConstraints);

        btnAdicionarLinha.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarLinha.setText("Adicionar Linha");
        btnAdicionarLinha.setMaximumSize(new Dimension(130, 10));
        btnAdicionarLinha.setMinimumSize(new Dimension(130, 10));
        btnAdicionarLinha.setPreferredSize(new Dimension(130, 10));
        btnAdicionarLinha.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnAdicionarLinha, gridBagConstraints);

        btnRemoverLinha.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverLinha.setText("Remover Linha");
        btnRemoverLinha.setMaximumSize(new Dimension(130, 10));
        btnRemoverLinha.setMinimumSize(new Dimension(130, 10));
        btnRemoverLinha.setPreferredSize(new Dimension(130, 10));
        btnRemoverLinha.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemoverLinha, gridBagConstraints);

        // A four-column placeholder with empty rows; initTable swaps it for the real table and
        // column models right after construction.
        tblLinhas.setModel(new javax.swing.table.DefaultTableModel(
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
        tblLinhas.setMinimumSize(new Dimension(300, 160));
        tblLinhas.setPreferredScrollableViewportSize(new Dimension(420, 420));
        tblLinhas.setPreferredSize(new Dimension(300, 160));
        // Every click on the table is forwarded to popupLinha, which ignores all but right clicks
        // on a selected row.
        tblLinhas.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblLinhasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The table spans both field columns and takes all spare width and height (weights 1.0),
        // so it grows with the panel while the fields above keep their size.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 10 lets the toolbar stretch across the top row above both field columns.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Valor Total Transporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtValorTotalTransporte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtValorTotalTransporte, gridBagConstraints);
    }

    private void btnAdicionarLinhaActionPerformed(java.awt.event.ActionEvent evt) {
        findLinhaTransporte();
    }

    private void btnRemoverLinhaActionPerformed(java.awt.event.ActionEvent evt) {
        removerLinhaTransporte();
    }

    private void tblLinhasMouseClicked(java.awt.event.MouseEvent evt) {
        popupLinha(evt);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is.
        if (currentObject != null) {
            LinhaTransporteColaborador vo = (LinhaTransporteColaborador) currentObject;
            // The identifier is shown only when it is positive; a null or zero id leaves the field
            // untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chcCreditarFolha.setSelectedFlag(vo.getCreditarFolha());
            chcDescontar.setSelectedFlag(vo.getDescontar());
            txtQuantidadeTotal.setInteger(vo.getQuantidadeTotalDiaria());
            // The record's lines become the table rows that screenToCurrentObject later reads back
            // with getObjects.
            tblLinhas.addRows(vo.getLinhasTransporte(), false);
            txtValorTotalTransporte.setDouble(vo.getValorTotalVale());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new record rather than changing the current one. Only the values on
        // screen are carried over, plus the stored update timestamp and the collaborator.
        LinhaTransporteColaborador vo = new LinhaTransporteColaborador();
        // A blank or zero identifier leaves the new record without one, so it is treated as not
        // yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescontar(chcDescontar.isSelectedFlag());
        vo.setCreditarFolha(chcCreditarFolha.isSelectedFlag());
        vo.setQuantidadeTotalDiaria(txtQuantidadeTotal.getInteger());
        vo.setLinhasTransporte(tblLinhas.getObjects());
        // Each table line is pointed back at this new record as its parent, because the record
        // object is rebuilt on every call.
        for (ItemLinhaTransporteColaborador linha : vo.getLinhasTransporte()) {
            linha.setParamLinhaTrans(vo);
        }
        vo.setColaborador(getColaborador());
        // This screen total is only provisional; isValidBeforeSave overwrites it with the sum over
        // active lines.
        vo.setValorTotalVale(txtValorTotalTransporte.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLinhaTransporteColaborador();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the discount checkbox, the first editable field, since identifier and
        // date are read-only.
        chcDescontar.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Relies on screenToCurrentObject having already put a LinhaTransporteColaborador in
        // currentObject.
        LinhaTransporteColaborador vo = (LinhaTransporteColaborador) currentObject;

        // The required check runs on the quantity taken from the screen, before the recomputation
        // below. A new record starts it at 0 (newAction); a record loaded without that field filled
        // is rejected, even though the value is recomputed afterwards.
        retValue = TextValidation.validateRequired(vo.getQuantidadeTotalDiaria());
        if (!retValue) {
            DialogsHelper.showError("Informe o total da quantidade Diaria de Vales.");
            txtQuantidadeTotal.requestFocus();
            return retValue;
        }

        // A record with no transport lines cannot be saved; focus moves to the add button so the
        // user can pick one.
        if (vo.getLinhasTransporte().isEmpty()) {
            DialogsHelper.showError("Informe pelo Menos uma Linha de Transporte");
            btnAdicionarLinha.requestFocus();
            return false;
        }

        // The first line found without a start date stops the save; no field receives focus here.
        for (ItemLinhaTransporteColaborador i : vo.getLinhasTransporte()) {
            if (i.getDataInicio() == null) {
                DialogsHelper.showError("Informe o inicio do Vale Transporte");
                return false;
            }
        }

        // Totals are recomputed from the active lines only
        Integer qtdadeTotal = 0;
        Double valorTotal = 0.0;

        // Only lines whose active flag is 1 count. Example: an active line with daily quantity 2
        // at fare 4.50, an active line with quantity 1 at fare 3.00 and an inactive line with
        // quantity 5 give quantity 3 and value 2*4.50 + 1*3.00 = 12.00.
        for (ItemLinhaTransporteColaborador obj : vo.getLinhasTransporte()) {
            if (obj.getAtiva().equals((short) 1)) {
                qtdadeTotal = qtdadeTotal + obj.getQtdadeDiaria();
                valorTotal = valorTotal + (obj.getLinhaTransporte().getTarifa() * obj.getQtdadeDiaria());
            }
        }

        // The recomputed totals go onto the record only; the read-only screen fields keep their
        // old values until the record is shown again.
        vo.setQuantidadeTotalDiaria(qtdadeTotal);
        vo.setValorTotalVale(valorTotal);

        // Any rejection has already returned, so this returns true.
        return retValue;
    }

    /**
     * Opens a finder over registered transport lines. Each chosen line not yet in the table
     * becomes a new collaborator line item, while repeated ones are skipped. A single info message
     * appears if at least one was skipped. A null or empty selection does nothing.
     */
    private void findLinhaTransporte() {
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCadastroLinhaTransporte());
        List linhasTransp = new ArrayList();
        boolean msg = false;
        if ((aux != null) && (!aux.isEmpty())) {
            for (Object obj : aux) {
                CadastroLinhaTransporte linha = (CadastroLinhaTransporte) obj;
                if (!existeLinhaTabela(linha)) {
                    ItemLinhaTransporteColaborador i = new ItemLinhaTransporteColaborador(linha);
                    linhasTransp.add(i);
                } else {
                    msg = true;
                }

            }
            if (msg) {
                DialogsHelper.showInfo("Algumas Linhas já se encontram na Tabela");
            }
            // Only the new items are added. When every chosen line was already present, the list
            // is empty and the table gets no new rows.
            tblLinhas.addRows(linhasTransp, true);
        }
    }

    /**
     * Linear scan over the table rows, comparing each row's registered line with the candidate
     * through equals; returns true on the first match.
     */
    private boolean existeLinhaTabela(CadastroLinhaTransporte linha) {
        for (Object obj : tblLinhas.getObjects()) {
            ItemLinhaTransporteColaborador item = (ItemLinhaTransporteColaborador) obj;
            if (item.getLinhaTransporte().equals(linha)) {
                return true;
            }
        }
        return false;
    }

    private void removerLinhaTransporte() {
        tblLinhas.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to the current date, so a new record
        // shows today as its registration date.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    private void initTable() {
        // The table starts with an empty row list; rows arrive through currentObjectToScreen or
        // findLinhaTransporte.
        tblLinhas.setModel(new ColaboradorLinhaTranspTableModel(new ArrayList()));
        tblLinhas.setColumnModel(new ColaboradorLinhaTranspColumnModel());
        tblLinhas.setAutoKeyEventListener(true);
        tblLinhas.setReadWrite();
    }

    @Override
    public void setList(List list) {
        // An empty list clears the screen first, so the previous record's fields and rows are not
        // left showing before the list is handed to the base class.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void newAction() throws ExceptionService {
        // The collaborator has to be chosen through setColaborador before a new record can be
        // started.
        if (getColaborador() == null) {
            throw new ExceptionService("Informe o Colaborador");
        }
        // Collaborators whose type has the compoe2200 flag equal to 0 are refused before any
        // lookup is made.
        if (getColaborador().getTipoColaborador().getCompoe2200().equals((short) 0)){
            throw new ExceptionService("Tipo de colaborador não permitido lançar ocorrencias");
        }
        // Only one record per collaborator: show the existing one instead of creating a new one
        Object o = CoreService.simpleFindByCriteriaUniqueResult(getDAO(), "colaborador", getColaborador(), 0);
        // When a record already exists, it is loaded onto the screen and the exception then aborts
        // creation, so the user sees the existing data together with the error.
        if (o != null) {
            currentObject = o;
            currentObjectToScreen();
            throw new ExceptionService("Cadastro já Informado");
        }
        // New records start with the discount flag checked and a total quantity of 0, which
        // isValidBeforeSave requires and recomputes from the lines. This must run before
        // super.newAction, and it only takes effect if super.newAction does not reset the fields.
        chcDescontar.setSelected(true);
        txtQuantidadeTotal.setInteger(0);
        super.newAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // After the base confirm, the record is read again through the DAO by its identifier, so
        // later edits start from the stored version rather than the object built from the screen.
        currentObject = CoreService.simpleFindByPrimaryKey(getDAO(), ((LinhaTransporteColaborador) currentObject).getIdentificador());
    }

    private void popupLinha(MouseEvent evt) {
        // Reacts only to the right button (BUTTON3), and only when a row is selected and holds an
        // object, so clicks on empty space open nothing.
        if ((evt.getButton() == MouseEvent.BUTTON3) && (tblLinhas.getSelectedRow() >= 0) && (tblLinhas.getSelectedObject() != null)) {
            // The popup gets the table and the panel's current state, so what it offers can depend
            // on whether the panel is editing.
            LinhaTranspColabPopup popup = new LinhaTranspColabPopup(tblLinhas, getCurrentState());
            popup.show(tblLinhas, evt.getX(), evt.getY());
        }
    }
}
