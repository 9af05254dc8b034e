/*
 * Swing form for editing a TabelaIRRF record: its validity dates, deduction per dependent, minimum
 * amount, simplified discount and an editable table of ItemTabelaIRRF rows. On construction and
 * again in afterShow, it asks the TabelaIRRF service for the object returned by "pegarTabelaAtual"
 * and stores it in currentObject, and currentObjectToScreen copies that object into the fields.
 * screenToCurrentObject builds a fresh TabelaIRRF from the fields, stamped with the logged company
 * and the dataAtualizacao kept from the last load, and links every table row back to it.
 * isValidBeforeSave then checks dates, the service's period check, amounts and rows in a fixed
 * order, stopping at the first failure. The id field is set by editAction and reset by
 * clearScreen, and it is what the period check receives as idIRRF.
 */
package mentor.gui.frame.rh.tabelairrf;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFColumnModel;
import mentor.gui.frame.rh.tabelairrf.model.ItemTabelaIRRFTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Holds the record in the inherited currentObject, which is replaced rather than changed in place:
 * loads assign the service result, and screenToCurrentObject assigns a newly built TabelaIRRF.
 */
public class TabelaIRRFFrame extends BasePanel implements Edit {

    /**
     * Last-modified timestamp read in currentObjectToScreen and written back unchanged by
     * screenToCurrentObject, so a save carries the value that was loaded; clearScreen sets it to
     * null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Identifier sent as idIRRF in the period check; it is 0 initially and after clearScreen, and
     * editAction sets it from the identifier field.
     */
    private Long id = 0l;

    private ContatoButton btnExcluirItemTabelaIrrf;
    private ContatoButton btnInserirItemTabelaIrrf;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataFinalVigencia;
    private ContatoLabel lblDataInicialVigencia;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblValorDeducaoPorDependente;
    private ContatoLabel lblValorDescontoSimplificado;
    private ContatoLabel lblValorMinimoParaPagamento;
    private ContatoPanel pnlDataInicialVigenciaDataFinalVigencia;
    private ContatoPanel pnlInserirItemTabelaIrrfExcluirItemTabelaIrrf;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado;
    private ContatoTable tblItemIRRF;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDeducaoPorDependente;
    private ContatoDoubleTextField txtValorDescontoSimplificado;
    private ContatoDoubleTextField txtValorMinimoParaPagamento;

    /**
     * Order matters: initTableItemTabelaIRRF must replace the designer's placeholder model before
     * any rows are added, and the service load only fills currentObject; nothing is shown until
     * afterShow calls currentObjectToScreen.
     */
    public TabelaIRRFFrame() {
        initComponents();
        initTableItemTabelaIRRF();
        pegarTabelaVigente();
    }

    /**
     * Builds the form's components and layout.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlDataInicialVigenciaDataFinalVigencia = new ContatoPanel();
        lblDataInicialVigencia = new ContatoLabel();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblDataFinalVigencia = new ContatoLabel();
        txtDataFinalVigencia = new ContatoDateTextField();
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado = new ContatoPanel();
        lblValorDeducaoPorDependente = new ContatoLabel();
        txtValorDeducaoPorDependente = new ContatoDoubleTextField();
        lblValorMinimoParaPagamento = new ContatoLabel();
        txtValorMinimoParaPagamento = new ContatoDoubleTextField();
        lblValorDescontoSimplificado = new ContatoLabel();
        txtValorDescontoSimplificado = new ContatoDoubleTextField(4);
        pnlItem = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItemIRRF = new ContatoTable();
        pnlInserirItemTabelaIrrfExcluirItemTabelaIrrf = new ContatoPanel();
        btnInserirItemTabelaIrrf = new ContatoButton();
        btnExcluirItemTabelaIrrf = new ContatoButton();

        // Main panel rows: 0 holds the identifier label; 1 holds the identifier, registration date
        // and company; 2 the validity-date panel; 3 the amounts panel; 4 the items panel spanning
        // three columns. Only row 4 has weights, so it takes all extra space on resize.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Estado Civil");
        txtIdentificador.setMinimumSize(new Dimension(70, 18));
        txtIdentificador.setPreferredSize(new Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataInicialVigencia.setText("Data Inicial Vigencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(lblDataInicialVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(txtDataInicialVigencia, gridBagConstraints);

        lblDataFinalVigencia.setText("Data Final Vigencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(lblDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialVigenciaDataFinalVigencia.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlDataInicialVigenciaDataFinalVigencia, gridBagConstraints);

        lblValorDeducaoPorDependente.setText("Valor de Dedução por Dependente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorDeducaoPorDependente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorDeducaoPorDependente, gridBagConstraints);

        lblValorMinimoParaPagamento.setText("Valor Mínimo Para Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorMinimoParaPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorMinimoParaPagamento, gridBagConstraints);

        lblValorDescontoSimplificado.setText("Valor Desconto Simplificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(lblValorDescontoSimplificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado.add(txtValorDescontoSimplificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlValorDeducaoDependenteValorMinimoParaPagamentoValorDescontoSimplificado, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder four-column model; initTableItemTabelaIRRF, called right after
        // initComponents, swaps in the ItemTabelaIRRF table model and column model.
        tblItemIRRF.setModel(new DefaultTableModel(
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
        tblItemIRRF.setMaximumSize(new Dimension(300, 64));
        tblItemIRRF.setMinimumSize(new Dimension(300, 64));
        tblItemIRRF.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemIRRF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlItem.add(jScrollPane1, gridBagConstraints);

        btnInserirItemTabelaIrrf.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnInserirItemTabelaIrrf.setText("Inserir Item Tabela IRRF");
        btnInserirItemTabelaIrrf.setMinimumSize(new Dimension(237, 20));
        btnInserirItemTabelaIrrf.setPreferredSize(new Dimension(237, 20));
        btnInserirItemTabelaIrrf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnInserirItemTabelaIrrfActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInserirItemTabelaIrrfExcluirItemTabelaIrrf.add(btnInserirItemTabelaIrrf, gridBagConstraints);

        btnExcluirItemTabelaIrrf.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirItemTabelaIrrf.setText("Excluir Item Tabela IRRF");
        btnExcluirItemTabelaIrrf.setMinimumSize(new Dimension(237, 20));
        btnExcluirItemTabelaIrrf.setPreferredSize(new Dimension(237, 20));
        btnExcluirItemTabelaIrrf.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExcluirItemTabelaIrrfActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInserirItemTabelaIrrfExcluirItemTabelaIrrf.add(btnExcluirItemTabelaIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItem.add(pnlInserirItemTabelaIrrfExcluirItemTabelaIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlItem, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnExcluirItemTabelaIrrfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirItemTabelaIrrfActionPerformed
        removerItemTabelaIRRF();
    }//GEN-LAST:event_btnExcluirItemTabelaIrrfActionPerformed

    private void btnInserirItemTabelaIrrfActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInserirItemTabelaIrrfActionPerformed
        inserirItemTabelaIRRF();
    }//GEN-LAST:event_btnInserirItemTabelaIrrfActionPerformed

    /**
     * Fetches whatever the service returns for "pegarTabelaAtual", with a null request context,
     * into currentObject. On ExceptionService the error is only logged and currentObject keeps its
     * previous value, so the screen may then show an older record or nothing.
     */
    private void pegarTabelaVigente() {
        try {
            currentObject = ServiceFactory.getTabelaIRRFService().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void afterShow() {
        pegarTabelaVigente();
        currentObjectToScreen();
    }

    /**
     * Starts the table with an empty list; rows later come from currentObjectToScreen or
     * inserirItemTabelaIRRF, and screenToCurrentObject reads them back through getObjects.
     */
    private void initTableItemTabelaIRRF() {
        tblItemIRRF.setModel(new ItemTabelaIRRFTableModel(new ArrayList<ItemTabelaIRRF>()));
        tblItemIRRF.setColumnModel(new ItemTabelaIRRFColumnModel());
        tblItemIRRF.setAutoKeyEventListener(true);
        tblItemIRRF.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            TabelaIRRF vo = (TabelaIRRF) this.currentObject;
            // A null identifier leaves whatever text the field already held.
            if (vo.getIdentificador() != null) {
                this.txtIdentificador.setText(vo.getIdentificador().toString());
            }
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtDataInicialVigencia.setCurrentDate(vo.getDataInicial());
            this.txtDataFinalVigencia.setCurrentDate(vo.getDataFinal());
            this.txtValorDeducaoPorDependente.setDouble(vo.getVrDeducaoPorDependente());
            this.txtValorMinimoParaPagamento.setDouble(vo.getVrMinimoADescontar());
            this.txtValorDescontoSimplificado.setDouble(vo.getValorDescontoSimplicado());
            this.tblItemIRRF.addRows(vo.getItensTabela(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        TabelaIRRF vo = new TabelaIRRF();
        // A blank identifier leaves it null; non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if ((this.txtIdentificador.getText() != null)
                && (this.txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(Long.valueOf(this.txtIdentificador.getText()));
        }
        // The company always comes from the logged session, not from the company text field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // The registration date is parsed from the field's text, while the validity dates use
        // getCurrentDate.
        vo.setDataCadastro(DateUtil.strToDate(this.txtDataCadastro.getText()));
        vo.setDataInicial(this.txtDataInicialVigencia.getCurrentDate());
        vo.setDataFinal(this.txtDataFinalVigencia.getCurrentDate());
        vo.setVrDeducaoPorDependente(this.txtValorDeducaoPorDependente.getDouble());
        vo.setVrMinimoADescontar(this.txtValorMinimoParaPagamento.getDouble());
        vo.setValorDescontoSimplicado(this.txtValorDescontoSimplificado.getDouble());

        // Each row gets its back-reference to the new parent before the list is attached, so saved
        // items point to this TabelaIRRF and not to a previously loaded one.
        for (Object obj : this.tblItemIRRF.getObjects()) {
            ItemTabelaIRRF item = (ItemTabelaIRRF) obj;
            item.setTabelaIRRF(vo);
        }
        vo.setItensTabela(this.tblItemIRRF.getObjects());
        this.currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        this.txtDataCadastro.setCurrentDate(new Date());
        this.tblItemIRRF.clear();
        dataAtualizacao = null;
        id = 0l;
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaIRRFDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TabelaIRRF vo = (TabelaIRRF) currentObject;
        // No record present: reject without any message.
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é Obrigatório!");
            this.txtDataInicialVigencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é Obrigatório!");
            this.txtDataFinalVigencia.requestFocus();
            return false;
        }
        // Sends the screen dates and id to the service. A false result, including the false
        // produced when the call throws, blocks the save with the overlapping-table message.
        retValue = verificarPeriodo();
        if (!retValue) {
            DialogsHelper.showError("Já existe uma tabela irrf entre as datas informadas!");
            this.txtDataFinalVigencia.requestFocus();
            return false;
        }
        // Only a negative amount fails here; 0.0 is accepted. The same holds for the minimum
        // amount below.
        retValue = vo.getVrDeducaoPorDependente() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Dedução é Obrigatório!");
            this.txtValorDeducaoPorDependente.requestFocus();
            return false;
        }
        retValue = vo.getVrMinimoADescontar() >= 0;
        if (!retValue) {
            DialogsHelper.showError("Valor Mínimo é Obrigatório!");
            this.txtValorMinimoParaPagamento.requestFocus();
            return false;
        }
        // Renumbers indices 1..n in table order while validating. The new numbers stay on the
        // items even if a later row fails. Example: rows A, B, C get indices 1, 2, 3.
        short i = 1;
        for (ItemTabelaIRRF item : vo.getItensTabela()) {
            item.setIndice(i);
            i++;
            // Every row, the first included, must have a Valor Até before its deduction is looked
            // at.
            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                this.tblItemIRRF.requestFocus();
                return false;
            }
            // Only the first row may leave the deduction empty: it is set to 0.0 and its deduction
            // check is skipped. Example: row 1 with no deduction becomes 0.0, but row 2 with no
            // deduction stops the save with the deduction message.
            if ((item.getIndice().equals((short) 1)) && (item.getVrDeducao() == null)) {
                item.setVrDeducao(0.0);
                continue;
            }
            retValue = TextValidation.validateRequired(item.getVrDeducao());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Dedução ao(s) item(ns)!");
                this.tblItemIRRF.requestFocus();
                return false;
            }
        }
        // A missing simplified discount is a warning, not an error. Any answer other than 0 from
        // the question dialog cancels the save; 0 lets it continue.
        if (!ToolMethods.isWithData(vo.getValorDescontoSimplicado())) {
            int op = DialogsHelper.showQuestion("Valor Desconto Simplificado não informado, deseja continuar?");
            if (op != 0) {
                return false;
            }
        }

        // Every failing path has already returned, so this is true here, also when the item list
        // is empty.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    protected Long getChavePrimaria() {
        return ((TabelaIRRF) this.currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        this.txtDataInicialVigencia.requestFocus();
    }

    private void inserirItemTabelaIRRF() {
        // Both row actions run only when isAllowAction returns true; otherwise the click is
        // ignored.
        if (isAllowAction()) {
            ItemTabelaIRRF i = new ItemTabelaIRRF();
            // The new row starts empty; its indice, its parent and a missing first-row deduction
            // are filled in later by screenToCurrentObject and isValidBeforeSave.
            this.tblItemIRRF.addRow(i);
        }
    }

    private void removerItemTabelaIRRF() {
        if (isAllowAction()) {
            this.tblItemIRRF.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Dates are read from the screen fields, not from currentObject; idIRRF is the id field, which
     * is 0 unless editAction set it.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicialVigencia.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinalVigencia.getCurrentDate());
        request.setAttribute("idIRRF", id);
        return request;
    }

    private Boolean verificarPeriodo() {
        Boolean verifica = false;
        try {
            // A thrown ExceptionService is logged and leaves verifica false, which
            // isValidBeforeSave reports as an overlapping table.
            verifica = (Boolean) ServiceFactory.getTabelaIRRFService().execute(criarRequest(), "verificarPeriodo");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return verifica;
    }

    @Override
    public void editAction() throws ExceptionService {
        if (txtIdentificador.getText() != null) {
            id = Long.valueOf(txtIdentificador.getText());
        }
    }
}
