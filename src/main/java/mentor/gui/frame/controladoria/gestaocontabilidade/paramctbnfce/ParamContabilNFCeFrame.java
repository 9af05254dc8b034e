/*
 * Swing editing panel for a ParamContabilNFCe record, which maps NFCe accounting to
 * chart-of-accounts entries. It holds a description, a revenue account, one account per payment
 * method, a debit and credit account for each tax and for CPV, and the companies, person
 * categories and customer classifications the setting applies to. The constructor builds the
 * widgets and then swaps the placeholder table models for the domain models. currentObjectToScreen
 * and screenToCurrentObject copy data between the widgets and the inherited currentObject.
 * isValidBeforeSave checks that object, and newAction and editAction may force the
 * general-accounting checkbox. The dataAtualizacao field carries the record's update timestamp
 * between load and save, because no widget shows it.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ParamContabilNFCe;
import com.touchcomp.basementor.model.vo.ParamContabilNFCeCatPessoa;
import com.touchcomp.basementor.model.vo.ParamContabilNFCeClassPessoa;
import com.touchcomp.basementor.model.vo.ParamContabilNFCeEmpresa;
import com.touchcomp.basementor.model.vo.ParamContabilNFCePlanoConta;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorvalidator.entities.impl.paramcontabilnfce.ValidParamContabilNFCe;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeCatPessoaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeCatPessoaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeClaPessoaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeClaPessoaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeEmpresaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCeEmpresaTableModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCePlanoContaColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model.ParamContabilNFCePlanoContaTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the ActionListener for the four company and payment-method buttons registered in
 * initFields. The category and classification buttons use anonymous listeners created in
 * initComponents, so their clicks never reach actionPerformed.
 */
public class ParamContabilNFCeFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept here because no field on screen holds it.
     * currentObjectToScreen sets it, screenToCurrentObject writes it into the new object, and
     * clearScreen resets it to null so a new record does not carry the previous record's value.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: initFields uses the tables, buttons and panels that initComponents
     * creates, so calling it first would fail with a NullPointerException on the first table.
     */
    public ParamContabilNFCeFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the DefaultTableModel placeholders from initComponents with the domain table and
     * column models, passing null to each table model's constructor. Only after this can
     * getObjects, addRow and the delete handlers work with the ParamContabilNFCe child rows.
     */
    private void initFields() {
        tblEmpresa.setModel(new ParamContabilNFCeEmpresaTableModel(null));
        tblEmpresa.setColumnModel(new ParamContabilNFCeEmpresaColumnModel());
        tblEmpresa.setReadWrite();

        tblCategorias.setModel(new ParamContabilNFCeCatPessoaTableModel(null));
        tblCategorias.setColumnModel(new ParamContabilNFCeCatPessoaColumnModel());
        tblCategorias.setReadWrite();

        tblClassifcacao.setModel(new ParamContabilNFCeClaPessoaTableModel(null));
        tblClassifcacao.setColumnModel(new ParamContabilNFCeClaPessoaColumnModel());
        tblClassifcacao.setReadWrite();

        tblPlanoConta.setModel(new ParamContabilNFCePlanoContaTableModel(null));
        tblPlanoConta.setColumnModel(new ParamContabilNFCePlanoContaColumnModel());
        tblPlanoConta.setReadWrite();

        // Puts a "Pesquisar" button in column index 4 of the payment-method table, so that index
        // must match the layout of ParamContabilNFCePlanoContaColumnModel. The table model itself
        // is cast and used as the button listener, so that model class must implement
        // ContatoButtonColumnListener or this line throws ClassCastException.
        ContatoButtonColumn buttonColumn = new ContatoButtonColumn(tblPlanoConta, 4, "Pesquisar");
        buttonColumn.setButtonColumnListener((ContatoButtonColumnListener) tblPlanoConta.getModel());

        // These four buttons share this panel as their listener, and actionPerformed tells them
        // apart by the event source.
        btnPesquisarEmpresa.addActionListener(this);
        btnPesquisarMeioPagamento.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        btnRemoverMeioPagamento.addActionListener(this);

        txtDescricao.setColuns(100);

        // Of the PlanoContaSearchFrame panels, only the revenue account panel is given the plano
        // conta DAO in this method.
        pnlPCReceitaNFCe.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    /**
     * Builds the GridBagLayout form. The identifier and registration date sit in row 1, the
     * description label and field in rows 2 and 3, and the checkbox in row 4. A tabbed pane in row
     * 9 has four tabs: credit (revenue account), debit (payment-method table), taxes (twelve
     * account panels) and application (nested tabs for companies, categories and classifications).
     */
    private void initComponents() {
        groupTipoParametrizacao = new ContatoButtonGroup();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        pnlPCReceitaNFCe = new PlanoContaSearchFrame();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnPesquisarMeioPagamento = new ContatoSearchButton();
        btnRemoverMeioPagamento = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblPlanoConta = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        pnlIcmsDevedora = new PlanoContaSearchFrame();
        pnlIcmsCredora = new PlanoContaSearchFrame();
        pnlPisDevedora = new PlanoContaSearchFrame();
        pnlPisCredora = new PlanoContaSearchFrame();
        pnlCofinsDevedora = new PlanoContaSearchFrame();
        pnlIpiDevedora = new PlanoContaSearchFrame();
        pnlCofinsCredora = new PlanoContaSearchFrame();
        pnlIpiCredora = new PlanoContaSearchFrame();
        pnlCPVDevedora = new PlanoContaSearchFrame();
        pnlCPVCredora = new PlanoContaSearchFrame();
        pnlIrrfDevedora = new PlanoContaSearchFrame();
        pnlIrrfCredora = new PlanoContaSearchFrame();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        jScrollPane6 = new JScrollPane();
        tblEmpresa = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnPesquisarCategoria = new ContatoSearchButton();
        btnRemoverCategoria = new ContatoDeleteButton();
        jScrollPane7 = new JScrollPane();
        tblCategorias = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnPesquisarClassificacao = new ContatoSearchButton();
        btnRemoverClassificacao = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblClassifcacao = new ContatoTable();
        chcContabilizacaoGeral = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // The empty inner panel is added at default constraints ahead of the revenue account
        // panel; the account panel's weights of 1.0 in both directions keep it anchored at the
        // top-left corner of the tab.
        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        pnlPCReceitaNFCe.setBorder(BorderFactory.createTitledBorder("Plano de Contas de Receitas"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlPCReceitaNFCe, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas Crédito", contatoPanel3);

        contatoPanel10.add(btnPesquisarMeioPagamento, new GridBagConstraints());
        contatoPanel10.add(btnRemoverMeioPagamento, new GridBagConstraints());

        contatoPanel9.add(contatoPanel10, new GridBagConstraints());

        // The four-row, four-column DefaultTableModel is only a placeholder. initFields replaces
        // it with the payment-method model, so nothing stored here survives construction.
        tblPlanoConta.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblPlanoConta);

        // With fill BOTH and non-zero weights in row 2, the scroll pane stretches across the tab,
        // while the button strip above keeps its natural size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas Débito", contatoPanel9);

        // The tax accounts are stacked in one column. Debit and credit panels for each tax sit in
        // consecutive rows: ICMS in rows 0–1, PIS in 2–3, Cofins in 4–5, IPI in 6–7, CPV in 8–9
        // and IRRF in 10–11.
        contatoPanel4.add(contatoPanel6, new GridBagConstraints());

        pnlIcmsDevedora.setBorder(BorderFactory.createTitledBorder("ICMS Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlIcmsDevedora, gridBagConstraints);

        pnlIcmsCredora.setBorder(BorderFactory.createTitledBorder("ICMS Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlIcmsCredora, gridBagConstraints);

        pnlPisDevedora.setBorder(BorderFactory.createTitledBorder("Pis Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlPisDevedora, gridBagConstraints);

        pnlPisCredora.setBorder(BorderFactory.createTitledBorder("Pis Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlPisCredora, gridBagConstraints);

        pnlCofinsDevedora.setBorder(BorderFactory.createTitledBorder("Cofins Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlCofinsDevedora, gridBagConstraints);

        // Position comes from gridy, not from the order of the add calls. So IPI debit goes into
        // row 6 even though Cofins credit, in row 5, is added after it.
        pnlIpiDevedora.setBorder(BorderFactory.createTitledBorder("Ipi Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlIpiDevedora, gridBagConstraints);

        pnlCofinsCredora.setBorder(BorderFactory.createTitledBorder("Cofins Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlCofinsCredora, gridBagConstraints);

        pnlIpiCredora.setBorder(BorderFactory.createTitledBorder("Ipi Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(pnlIpiCredora, gridBagConstraints);

        pnlCPVDevedora.setBorder(BorderFactory.createTitledBorder("CPV Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlCPVDevedora, gridBagConstraints);

        pnlCPVCredora.setBorder(BorderFactory.createTitledBorder("CPV Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlCPVCredora, gridBagConstraints);

        pnlIrrfDevedora.setBorder(BorderFactory.createTitledBorder("Irrf Devedora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlIrrfDevedora, gridBagConstraints);

        // Only this last panel gets non-zero weights, so it absorbs any spare space and the eleven
        // panels above it stay packed toward the top-left.
        pnlIrrfCredora.setBorder(BorderFactory.createTitledBorder("Irrf Credora"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlIrrfCredora, gridBagConstraints);

        contatoTabbedPane1.addTab("Contas Impostos", contatoPanel4);

        contatoPanel12.add(btnPesquisarEmpresa, new GridBagConstraints());
        contatoPanel12.add(btnRemoverEmpresa, new GridBagConstraints());
        contatoPanel11.add(contatoPanel12, new GridBagConstraints());

        // Placeholder model for the companies table, replaced in initFields just like the
        // payment-method table.
        tblEmpresa.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblEmpresa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane2.addTab("Empresas", contatoPanel11);

        // The category buttons are wired here through anonymous listeners instead of in
        // initFields, and they delegate to the private handlers further down.
        btnPesquisarCategoria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCategoriaActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnPesquisarCategoria, new GridBagConstraints());

        btnRemoverCategoria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCategoriaActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnRemoverCategoria, new GridBagConstraints());

        contatoPanel13.add(contatoPanel14, new GridBagConstraints());

        // Placeholder model for the categories table, replaced in initFields.
        tblCategorias.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane7.setViewportView(tblCategorias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane2.addTab("Categorias Pessoas", contatoPanel13);

        btnPesquisarClassificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClassificacaoActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnPesquisarClassificacao, new GridBagConstraints());

        btnRemoverClassificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverClassificacaoActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnRemoverClassificacao, new GridBagConstraints());

        contatoPanel15.add(contatoPanel16, new GridBagConstraints());

        // Placeholder model for the classifications table, replaced in initFields.
        tblClassifcacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane8.setViewportView(tblClassifcacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane2.addTab("Classificação Pessoas", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Aplicação", contatoPanel1);

        // The main tabbed pane spans 13 columns and 17 rows starting at row 9. Its vertical weight
        // of 0.2 is the largest on the panel, so it takes most of the extra height when the window
        // grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Placed in row 4, between the description field and the tabs. Its state is saved as the
        // contabilizacaoGeral flag through isSelectedFlag, and verificarOpcaoGeralConfOpCont may
        // force it on.
        chcContabilizacaoGeral.setText("Contabilização Geral, utilizada quando o cliente não for identificado, ou seja, não se utiliza Categoria Pessoas.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcContabilizacaoGeral, gridBagConstraints);
    }

    /**
     * Adds the categories picked in the finder, skipping any already listed.
     */
    private void btnPesquisarCategoriaActionPerformed(ActionEvent evt) {
        adicionarCategorias();
    }

    /**
     * Deletes the selected rows through the domain model set in initFields. The row objects leave
     * the table, so the next screenToCurrentObject omits them from the categories list.
     */
    private void btnRemoverCategoriaActionPerformed(ActionEvent evt) {
        tblCategorias.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the picked customer classifications, skipping any already listed.
     */
    private void btnPesquisarClassificacaoActionPerformed(ActionEvent evt) {
        pesquisarClassificacoes();
    }

    /**
     * Same row deletion as for categories, applied to the classifications table.
     */
    private void btnRemoverClassificacaoActionPerformed(ActionEvent evt) {
        tblClassifcacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Widget fields created in initComponents. Each pair of PlanoContaSearchFrame tax panels maps
     * to one credit and one debit PlanoConta property on ParamContabilNFCe.
     */
    private mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame pnlPCReceitaNFCe;

    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoTextField txtDescricao;

    private ContatoTabbedPane contatoTabbedPane1;

    private ContatoPanel contatoPanel3;

    private ContatoPanel contatoPanel4;

    private ContatoPanel contatoPanel5;

    private ContatoPanel contatoPanel6;

    private ContatoPanel contatoPanel9;

    private ContatoPanel contatoPanel10;

    private ContatoSearchButton btnPesquisarMeioPagamento;

    private ContatoDeleteButton btnRemoverMeioPagamento;

    private JScrollPane jScrollPane5;

    private ContatoTable tblPlanoConta;

    private ContatoButtonGroup groupTipoParametrizacao;

    private ContatoTabbedPane contatoTabbedPane2;

    private ContatoPanel contatoPanel1;

    private PlanoContaSearchFrame pnlIcmsDevedora;

    private PlanoContaSearchFrame pnlIcmsCredora;

    private PlanoContaSearchFrame pnlPisDevedora;

    private PlanoContaSearchFrame pnlPisCredora;

    private PlanoContaSearchFrame pnlCofinsDevedora;

    private PlanoContaSearchFrame pnlIpiDevedora;

    private PlanoContaSearchFrame pnlCofinsCredora;

    private PlanoContaSearchFrame pnlIpiCredora;

    private ContatoPanel contatoPanel11;

    private ContatoPanel contatoPanel12;

    private ContatoSearchButton btnPesquisarEmpresa;

    private ContatoDeleteButton btnRemoverEmpresa;

    private JScrollPane jScrollPane6;

    private ContatoTable tblEmpresa;

    private ContatoPanel contatoPanel13;

    private ContatoPanel contatoPanel14;

    private ContatoSearchButton btnPesquisarCategoria;

    private ContatoDeleteButton btnRemoverCategoria;

    private JScrollPane jScrollPane7;

    private ContatoTable tblCategorias;

    private ContatoPanel contatoPanel15;

    private ContatoPanel contatoPanel16;

    private ContatoSearchButton btnPesquisarClassificacao;

    private ContatoDeleteButton btnRemoverClassificacao;

    private JScrollPane jScrollPane8;

    private ContatoTable tblClassifcacao;

    private ContatoCheckBox chcContabilizacaoGeral;

    private PlanoContaSearchFrame pnlCPVDevedora;

    private PlanoContaSearchFrame pnlCPVCredora;

    private PlanoContaSearchFrame pnlIrrfDevedora;

    private PlanoContaSearchFrame pnlIrrfCredora;

    /**
     * Loads the record into the widgets. When currentObject is null, nothing is touched and the
     * screen keeps its previous contents. The four child lists go into their tables through
     * addRows, and each account panel receives its PlanoConta through setAndShowCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        ParamContabilNFCe vo = (ParamContabilNFCe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Keeps the update timestamp, which has no widget, so screenToCurrentObject can write
            // it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            tblPlanoConta.addRows(vo.getPlanoContas(), false);
            tblEmpresa.addRows(vo.getEmpresas(), false);
            tblCategorias.addRows(vo.getCategorias(), false);
            tblClassifcacao.addRows(vo.getClassificacoes(), false);
            txtDescricao.setText(vo.getDescricao());
            pnlPCReceitaNFCe.setAndShowCurrentObject(vo.getPlanoContaReceitaNFCe());
            pnlIcmsCredora.setAndShowCurrentObject(vo.getIcmsCredora());
            pnlIcmsDevedora.setAndShowCurrentObject(vo.getIcmsDevedora());
            pnlIpiCredora.setAndShowCurrentObject(vo.getIpiCredora());
            pnlIpiDevedora.setAndShowCurrentObject(vo.getIpiDevedora());
            pnlPisCredora.setAndShowCurrentObject(vo.getPisCredora());
            pnlPisDevedora.setAndShowCurrentObject(vo.getPisDevedora());
            pnlCofinsCredora.setAndShowCurrentObject(vo.getCofinsCredora());
            pnlCofinsDevedora.setAndShowCurrentObject(vo.getCofinsDevedora());
            pnlCPVCredora.setAndShowCurrentObject(vo.getCpvCredora());
            pnlCPVDevedora.setAndShowCurrentObject(vo.getCpvDevedora());
            pnlIrrfCredora.setAndShowCurrentObject(vo.getIrrfCredora());
            pnlIrrfDevedora.setAndShowCurrentObject(vo.getIrrfDevedora());
            chcContabilizacaoGeral.setSelectedFlag(vo.getContabilizacaoGeral());
            currentObject = vo;
        }
    }

    /**
     * Builds a new ParamContabilNFCe from the screen instead of changing the loaded one, then
     * stores it as currentObject. Every account comes from its search panel, cast to PlanoConta.
     */
    @Override
    public void screenToCurrentObject() {
        ParamContabilNFCe vo = new ParamContabilNFCe();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // Stored in upper case, whatever case the user typed.
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setPlanoContaReceitaNFCe((PlanoConta) pnlPCReceitaNFCe.getCurrentObject());
        // Each table list is copied into a new LinkedList, and each row's back-reference is
        // pointed at the new parent. The rows then refer to this object and not to the instance
        // that was loaded, which matters because a fresh object is built on every call.
        vo.setEmpresas(new LinkedList<>(tblEmpresa.getObjects()));
        vo.getEmpresas().forEach(item -> {
            item.setParamContabilNFCe(vo);
        });
        vo.setCategorias(new LinkedList<>(tblCategorias.getObjects()));
        vo.getCategorias().forEach(item -> {
            item.setParamContabilNFCe(vo);
        });
        vo.setPlanoContas(new LinkedList<>(tblPlanoConta.getObjects()));
        vo.getPlanoContas().forEach(item -> {
            item.setParamContabilNFCe(vo);
        });

        vo.setIcmsCredora((PlanoConta) pnlIcmsCredora.getCurrentObject());
        vo.setIcmsDevedora((PlanoConta) pnlIcmsDevedora.getCurrentObject());
        vo.setIpiCredora((PlanoConta) pnlIpiCredora.getCurrentObject());
        vo.setIpiDevedora((PlanoConta) pnlIpiDevedora.getCurrentObject());
        vo.setPisCredora((PlanoConta) pnlPisCredora.getCurrentObject());
        vo.setPisDevedora((PlanoConta) pnlPisDevedora.getCurrentObject());
        vo.setCofinsCredora((PlanoConta) pnlCofinsCredora.getCurrentObject());
        vo.setCofinsDevedora((PlanoConta) pnlCofinsDevedora.getCurrentObject());
        vo.setCpvCredora((PlanoConta) pnlCPVCredora.getCurrentObject());
        vo.setCpvDevedora((PlanoConta) pnlCPVDevedora.getCurrentObject());
        vo.setIrrfCredora((PlanoConta) pnlIrrfCredora.getCurrentObject());
        vo.setIrrfDevedora((PlanoConta) pnlIrrfDevedora.getCurrentObject());
        // The checkbox value is read here, so a value forced on by verificarOpcaoGeralConfOpCont
        // is saved too.
        vo.setContabilizacaoGeral(chcContabilizacaoGeral.isSelectedFlag());
        // Classifications get the same copy-and-link treatment as the other three child lists,
        // just later in the method.
        vo.setClassificacoes(new LinkedList<>(tblClassifcacao.getObjects()));
        vo.getClassificacoes().forEach(item -> {
            item.setParamContabilNFCe(vo);
        });
        currentObject = vo;
    }

    /**
     * After the base class clears the widgets, the timestamp is reset and the registration date is
     * set to the current moment. A new record therefore starts dated now and without an update
     * time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Validates whatever currentObject holds, so it sees the user's edits only if
     * screenToCurrentObject has already run. All errors are shown together in one dialog using the
     * validator's toString, and returning false stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        ValidParamContabilNFCe v = new ValidParamContabilNFCe();
        v.isValid((ParamContabilNFCe) currentObject);
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    /**
     * The DAO the base panel uses for this entity's persistence and lookups.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamContabilNFCe();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Each check is separate, but a click comes from only one button, so only one branch runs. The
     * "MeioPagamento" buttons act on tblPlanoConta, whose rows pair a payment method with its
     * account.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemoverMeioPagamento)) {
            tblPlanoConta.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnRemoverEmpresa)) {
            tblEmpresa.deleteSelectedRowsFromStandardTableModel();
        }
        if (e.getSource().equals(btnPesquisarMeioPagamento)) {
            addMeioPagamento();
        }
        if (e.getSource().equals(btnPesquisarEmpresa)) {
            addEmpresa();
        }
    }

    /**
     * Opens the finder for payment methods and adds a row for each one the table does not already
     * contain. Rows are matched by isEquals on the payment method. For example, with rows for
     * methods A and B, picking B and C adds only C. An empty selection adds nothing.
     */
    private void addMeioPagamento() {
        List<MeioPagamento> meios = finderLista(DAOFactory.getInstance().getDAOMeioPagamento());
        List<ParamContabilNFCePlanoConta> aux = tblPlanoConta.getObjects();
        for (MeioPagamento esp : meios) {
            // findAny is enough, since only the presence of a matching row matters, not which row
            // it is.
            Optional<ParamContabilNFCePlanoConta> found = aux.stream().filter(i -> isEquals(esp, i.getMeioPagamento())).findAny();
            if (!found.isPresent()) {
                // The new row carries only the payment method. Its account is chosen later in the
                // table, and its parent link is set when screenToCurrentObject runs.
                ParamContabilNFCePlanoConta p = new ParamContabilNFCePlanoConta();
                p.setMeioPagamento(esp);
                tblPlanoConta.addRow(p);
            }
        }
    }

    /**
     * Same pattern for companies: each picked company missing from the table gets a new
     * ParamContabilNFCeEmpresa row. For example, with company X listed, picking X and Y adds only
     * Y.
     */
    private void addEmpresa() {
        List<Empresa> empresas = finderLista(DAOFactory.getInstance().getDAOEmpresa());
        List<ParamContabilNFCeEmpresa> aux = tblEmpresa.getObjects();
        for (Empresa esp : empresas) {
            Optional<ParamContabilNFCeEmpresa> found = aux.stream().filter(i -> isEquals(esp, i.getEmpresa())).findAny();
            if (!found.isPresent()) {
                ParamContabilNFCeEmpresa p = new ParamContabilNFCeEmpresa();
                p.setEmpresa(esp);
                tblEmpresa.addRow(p);
            }
        }
    }

    /**
     * Same pattern for person categories, matched on getCategoriaPessoa. The parent link is again
     * left for screenToCurrentObject.
     */
    private void adicionarCategorias() {
        List<CategoriaPessoa> categorias = finderLista(DAOFactory.getInstance().getDAOCategoriaPessoa());
        List<ParamContabilNFCeCatPessoa> aux = tblCategorias.getObjects();
        for (CategoriaPessoa esp : categorias) {
            Optional<ParamContabilNFCeCatPessoa> found = aux.stream().filter(i -> isEquals(esp, i.getCategoriaPessoa())).findAny();
            if (!found.isPresent()) {
                ParamContabilNFCeCatPessoa p = new ParamContabilNFCeCatPessoa();
                p.setCategoriaPessoa(esp);
                tblCategorias.addRow(p);
            }
        }
    }

    /**
     * Both new and edit run the same check, so the checkbox reflects the accounting options
     * whenever the form becomes editable.
     */
    @Override
    public void newAction() throws ExceptionService {
        verificarOpcaoGeralConfOpCont();
    }

    @Override
    public void editAction() throws ExceptionService {
        verificarOpcaoGeralConfOpCont();
    }

    // Without per-category accounting in the accounting options, only the general accounting applies
    private void verificarOpcaoGeralConfOpCont() {
        // The per-category option is compared with the short value 1. Any other value forces the
        // checkbox checked and disables it. For example, an option value of 0 locks the form into
        // general accounting, and that true value is what screenToCurrentObject saves.
        if (!isEquals(StaticObjects.getOpcoesContabeis().getNfceContabilizarPorCatPessoa(), (short) 1)) {
            chcContabilizacaoGeral.setSelected(true);
            chcContabilizacaoGeral.setEnabled(false);
        }
    }

    /**
     * Same pattern for customer classifications, matched on getClassificacaoPessoa. The local list
     * is named categorias but holds ClassificacaoClientes objects.
     */
    private void pesquisarClassificacoes() {
        List<ClassificacaoClientes> categorias = finderLista(DAOFactory.getInstance().getClassificacaoClientesDAO());
        List<ParamContabilNFCeClassPessoa> aux = tblClassifcacao.getObjects();
        for (ClassificacaoClientes esp : categorias) {
            Optional<ParamContabilNFCeClassPessoa> found = aux.stream().filter(i -> isEquals(esp, i.getClassificacaoPessoa())).findAny();
            if (!found.isPresent()) {
                ParamContabilNFCeClassPessoa p = new ParamContabilNFCeClassPessoa();
                p.setClassificacaoPessoa(esp);
                tblClassifcacao.addRow(p);
            }
        }
    }
}
