/*
 * Builds and drives the Swing form that edits one purchase-order release configuration. The form
 * covers a header (identifier, date, company, description), a release method, the order statuses
 * for released and blocked orders, a users table with per-user species, classification and
 * value-range rules, and a companies table. currentObjectToScreen fills the widgets from
 * currentObject. Selecting a row in the users table reloads the species, classification and value
 * tabs from that user's item. The add buttons and focus loss on the value fields change the
 * selected user item in place. screenToCurrentObject then builds a fresh configuration from the
 * widgets and links every user and company row back to it, and isValidBeforeSave checks it before
 * saving. The per-user rules live only inside the user items held by the users table, so a user
 * row must be selected before any species, classification or value edit. afterShow must run to
 * fill the two status combo boxes.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra;

import com.touchcomp.basementor.constants.enums.liberacaoordemcompra.ConstEnumLiberacaoOrdemCompra;
import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoEmpresa;
import com.touchcomp.basementor.model.vo.ConfiguracaoLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ItemConfLibOCClassificacao;
import com.touchcomp.basementor.model.vo.ItemConfLibOCUsuValor;
import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;
import com.touchcomp.basementor.model.vo.ItemConfLibUsuOCEspecie;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCClassificacaoColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCClassificacaoTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCEmpresaColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCEmpresaTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCEspecieColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCEspecieTableModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCUsuarioColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model.LiberacaoOCUsuarioTableModel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own ActionListener for the eight add and remove buttons and as FocusListener for the
 * two value fields, so every button click and value edit is routed through the methods below.
 */
public class ConfiguracaoLiberacaoOrdemCompraFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * The order matters: initComponents creates every widget that the later calls touch, and
     * initFields registers listeners and combo DAOs. The three table initialisers then replace the
     * placeholder DefaultTableModels set during layout with the typed models the rest of the class
     * casts from.
     */
    public ConfiguracaoLiberacaoOrdemCompraFrame() {
        initComponents();
        initFields();
        initTableUsuario();
        initTableLiberacaoOrdemCompraByClassificacao();
        initTableLiberacaoOrdemCompraByEspecie();
    }

    /**
     * Creates all widgets and lays them out with GridBagLayout. The 4x4 "Title" table models set
     * here are placeholders, replaced by the init table methods right after this returns.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlHeader = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel9 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        rdbLiberacaoNenhum = new ContatoRadioButton();
        rdbLiberacaoEspecie = new ContatoRadioButton();
        rdbLiberacaoClassificacao = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        lblLiberado = new ContatoLabel();
        cmbStatusOrdemCompraLiberado = new MentorComboBox();
        lblBloqueada = new ContatoLabel();
        cmbStatusOrdemCompraBloqueada = new MentorComboBox();
        chkObgLiberarOCNovamente = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblUsuario = new MentorTable();
        contatoPanel6 = new ContatoPanel();
        btnAddUsuario = new ContatoButton();
        btnRemoveUsuario = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlLiberacaoEspecie = new ContatoPanel();
        pnlFormasPagamentoOperations2 = new ContatoPanel();
        btnDelLibSubespecie = new ContatoButton();
        btnAddLibSubespecie = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblEspecieLiberacaoOrdemCompra = new MentorTable();
        pnlLiberacaoClassificacao = new ContatoPanel();
        pnlFormasPagamentoOperations3 = new ContatoPanel();
        btnDelLibClassificacao = new ContatoButton();
        btnAddLibClassificacao = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblLiberacaoClassificacao = new MentorTable();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtValorMinimo = new ContatoDoubleTextField();
        txtValorMaximo = new ContatoDoubleTextField();
        contatoPanel4 = new ContatoPanel();
        pnlFormasPagamentoOperations4 = new ContatoPanel();
        btnRemoverEmpresa = new ContatoButton();
        btnAddEmpresa = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblEmpresas = new MentorTable();

        // Minimum, maximum and preferred sizes are all 1000x466, so the panel keeps a fixed size
        // inside its container.
        setMaximumSize(new Dimension(1000, 466));
        setMinimumSize(new Dimension(1000, 466));
        setPreferredSize(new Dimension(1000, 466));
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        // The placeholder text is overwritten by setEmpresa in currentObjectToScreen or by
        // clearScreen.
        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        // The placeholder text is overwritten by setLong when a record is shown.
        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(29, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        // The four radio buttons in this panel choose the release method saved as tipoLiberacaoOC.
        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Metodos de Liberação de Ordem Compra"));
        contatoPanel10.setMinimumSize(new Dimension(500, 60));
        contatoPanel10.setPreferredSize(new Dimension(500, 60));

        // The button group keeps the four release options mutually exclusive. None is selected at
        // start, and screenToCurrentObject treats that case as Nenhum.
        contatoButtonGroup1.add(rdbLiberacaoNenhum);
        rdbLiberacaoNenhum.setText("Nenhum");
        // Nenhum uses default constraints and Valor sits at gridx 1, while Espécie and
        // Classificação sit at gridx 4 and 5. The options therefore read Nenhum, Valor, Espécie,
        // Classificação.
        contatoPanel10.add(rdbLiberacaoNenhum, new GridBagConstraints());

        contatoButtonGroup1.add(rdbLiberacaoEspecie);
        rdbLiberacaoEspecie.setText("Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(rdbLiberacaoEspecie, gridBagConstraints);

        contatoButtonGroup1.add(rdbLiberacaoClassificacao);
        rdbLiberacaoClassificacao.setText("Classificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(rdbLiberacaoClassificacao, gridBagConstraints);

        contatoButtonGroup1.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel10.add(rdbValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel9.add(contatoPanel10, gridBagConstraints);

        // Label and combo for the status an order gets when released; isValidBeforeSave rejects a
        // status whose code is CANCELADO.
        lblLiberado.setText("Situação OC ao Liberar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblLiberado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(cmbStatusOrdemCompraLiberado, gridBagConstraints);

        // Label and combo for the status of a blocked order; isValidBeforeSave requires its status
        // code to be ABERTO.
        lblBloqueada.setText("Bloqueada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblBloqueada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(cmbStatusOrdemCompraBloqueada, gridBagConstraints);

        // Maps to obrigarLiberarOCLibNovamenteAoEditar through setSelectedFlag and isSelectedFlag.
        chkObgLiberarOCNovamente.setText("Obrigar liberar novamente O.C. ao editar O.C. ja liberada.");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(chkObgLiberarOCNovamente, gridBagConstraints);

        contatoTabbedPane2.addTab("Opções", contatoPanel9);

        // The users list keeps a fixed width of 350 and can only grow vertically in the split
        // pane's left side.
        jScrollPane2.setMaximumSize(new Dimension(350, 32767));
        jScrollPane2.setMinimumSize(new Dimension(350, 302));
        jScrollPane2.setPreferredSize(new Dimension(350, 402));

        // Placeholder model, replaced by LiberacaoOCUsuarioTableModel in initTableUsuario.
        tblUsuario.setModel(new DefaultTableModel(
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
        tblUsuario.setMaximumSize(new Dimension(200, 64));
        tblUsuario.setMinimumSize(new Dimension(200, 120));
        tblUsuario.setPreferredSize(new Dimension(200, 120));
        jScrollPane2.setViewportView(tblUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        // The button icons are loaded from /images on the classpath at construction time.
        btnAddUsuario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddUsuario.setText("Adicionar");
        btnAddUsuario.setMinimumSize(new Dimension(110, 20));
        btnAddUsuario.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel6.add(btnAddUsuario, gridBagConstraints);

        btnRemoveUsuario.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveUsuario.setText("Remover");
        btnRemoveUsuario.setMinimumSize(new Dimension(110, 20));
        btnRemoveUsuario.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(btnRemoveUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        // The left side holds the users list with its add and remove buttons; the right side holds
        // the per-user rule tabs.
        contatoSplitPane1.setLeftComponent(contatoPanel5);

        btnDelLibSubespecie.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelLibSubespecie.setText("Remover");
        btnDelLibSubespecie.setMinimumSize(new Dimension(110, 20));
        btnDelLibSubespecie.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFormasPagamentoOperations2.add(btnDelLibSubespecie, gridBagConstraints);

        btnAddLibSubespecie.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddLibSubespecie.setText("Adicionar");
        btnAddLibSubespecie.setMinimumSize(new Dimension(110, 20));
        btnAddLibSubespecie.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFormasPagamentoOperations2.add(btnAddLibSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx 520 widens the button bar so it spans the table below it.
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacaoEspecie.add(pnlFormasPagamentoOperations2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(23, 302));

        // Placeholder model, replaced by LiberacaoOCEspecieTableModel in
        // initTableLiberacaoOrdemCompraByEspecie.
        tblEspecieLiberacaoOrdemCompra.setModel(new DefaultTableModel(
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
        tblEspecieLiberacaoOrdemCompra.setMaximumSize(new Dimension(100, 64));
        jScrollPane1.setViewportView(tblEspecieLiberacaoOrdemCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacaoEspecie.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Liberação Por Espécie", pnlLiberacaoEspecie);

        btnDelLibClassificacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelLibClassificacao.setText("Remover");
        btnDelLibClassificacao.setMinimumSize(new Dimension(110, 20));
        btnDelLibClassificacao.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFormasPagamentoOperations3.add(btnDelLibClassificacao, gridBagConstraints);

        btnAddLibClassificacao.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddLibClassificacao.setText("Adicionar");
        btnAddLibClassificacao.setMinimumSize(new Dimension(110, 20));
        btnAddLibClassificacao.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFormasPagamentoOperations3.add(btnAddLibClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacaoClassificacao.add(pnlFormasPagamentoOperations3, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(23, 302));

        // Placeholder model, replaced by LiberacaoOCClassificacaoTableModel in
        // initTableLiberacaoOrdemCompraByClassificacao.
        tblLiberacaoClassificacao.setModel(new DefaultTableModel(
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
        tblLiberacaoClassificacao.setMaximumSize(new Dimension(100, 64));
        jScrollPane3.setViewportView(tblLiberacaoClassificacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLiberacaoClassificacao.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Liberação Por Classificação", pnlLiberacaoClassificacao);

        // The Valor tab holds the minimum and maximum values of the selected user; focusLost
        // copies them into that user's ItemConfLibOCUsuValor.
        contatoLabel1.setText("Valor mínimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel8.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Valor Máximo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel8.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtValorMinimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtValorMaximo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Valor", contatoPanel7);

        // The three rule tabs on the right always show data for whichever user row is selected on
        // the left.
        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoSplitPane1, gridBagConstraints);

        // The split pane with users and rules becomes the second top-level tab, after Opções.
        contatoTabbedPane2.addTab("Parâmetros", contatoPanel1);

        btnRemoverEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEmpresa.setText("Remover");
        btnRemoverEmpresa.setMinimumSize(new Dimension(110, 20));
        btnRemoverEmpresa.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFormasPagamentoOperations4.add(btnRemoverEmpresa, gridBagConstraints);

        btnAddEmpresa.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddEmpresa.setText("Adicionar");
        btnAddEmpresa.setMinimumSize(new Dimension(110, 20));
        btnAddEmpresa.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFormasPagamentoOperations4.add(btnAddEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(pnlFormasPagamentoOperations4, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(23, 302));

        // Placeholder model, replaced by LiberacaoOCEmpresaTableModel in initTableUsuario.
        tblEmpresas.setModel(new DefaultTableModel(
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
        tblEmpresas.setMaximumSize(new Dimension(100, 64));
        jScrollPane4.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(jScrollPane4, gridBagConstraints);

        // The Empresas tab lists the companies that screenToCurrentObject stores as
        // ConfiguracaoLiberacaoEmpresa rows.
        contatoTabbedPane2.addTab("Empresas", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Sets up both the users table and the companies table. It then installs the selection
     * listener that keeps the three rule tabs in step with the selected user.
     */
    private void initTableUsuario() {
        tblUsuario.setModel(new LiberacaoOCUsuarioTableModel(new ArrayList()));
        tblUsuario.setColumnModel(new LiberacaoOCUsuarioColumnModel());
        tblUsuario.setReadWrite();
        tblEmpresas.setModel(new LiberacaoOCEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new LiberacaoOCEmpresaColumnModel());
        tblEmpresas.setReadWrite();
        // Duplicate checking is switched on only for the users table; addUsuario also filters
        // duplicates by user before adding.
        tblUsuario.setCheckDuplicateObjects(true);
        // The listener fires on every selection change. When the selection becomes empty, the rule
        // tabs keep showing the previous user's rows because nothing is reloaded.
        tblUsuario.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                ItemConfLibOrdemCompraUsuario i = (ItemConfLibOrdemCompraUsuario) tblUsuario.getSelectedObject();
                if (i != null) {
                    // Both rule tables are loaded straight from the lists held by the selected
                    // user item. Later additions to those lists therefore belong to this user, not
                    // to a copy.
                    tblLiberacaoClassificacao.addRows(i.getItemClassificacao(), false);
                    tblEspecieLiberacaoOrdemCompra.addRows(i.getEspecieLiberacaoOrdemCompra(), false);
                    // A user without a value item clears both fields, so the previous user's range
                    // does not stay on screen and get written into this user on focus loss.
                    if (i.getItemConfLibOCValor() != null) {
                        txtValorMinimo.setDouble(i.getItemConfLibOCValor().getValorMinimo());
                        txtValorMaximo.setDouble(i.getItemConfLibOCValor().getValorMaximo());
                    } else {
                        txtValorMinimo.clear();
                        txtValorMaximo.clear();
                    }
                }
            }
        });
    }

    /**
     * Species rows must keep the order of the user's list, so the row sorter is removed and rows
     * show in model order.
     */
    private void initTableLiberacaoOrdemCompraByEspecie() {
        //inicia a tabela Especie Liberacao Ordem de Compra
        tblEspecieLiberacaoOrdemCompra.setModel(new LiberacaoOCEspecieTableModel(new ArrayList()));
        tblEspecieLiberacaoOrdemCompra.setColumnModel(new LiberacaoOCEspecieColumnModel());
        tblEspecieLiberacaoOrdemCompra.setReadWrite();
        tblEspecieLiberacaoOrdemCompra.setRowSorter(null);
        tblEspecieLiberacaoOrdemCompra.setGetOutTableLastCell(false);
        tblEspecieLiberacaoOrdemCompra.setProcessFocusFirstCell(false);
    }

    /**
     * All eight buttons share this object as listener, and actionPerformed tells them apart by
     * event source. Both status combos use the same status DAO, and their items are only loaded in
     * afterShow.
     */
    private void initFields() {
        btnAddUsuario.addActionListener(this);
        btnRemoveUsuario.addActionListener(this);
        btnAddLibSubespecie.addActionListener(this);
        btnDelLibSubespecie.addActionListener(this);
        btnAddLibClassificacao.addActionListener(this);
        btnDelLibClassificacao.addActionListener(this);
        btnAddEmpresa.addActionListener(this);
        btnRemoverEmpresa.addActionListener(this);
        txtValorMaximo.addFocusListener(this);
        txtValorMinimo.addFocusListener(this);
        cmbStatusOrdemCompraLiberado.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
        cmbStatusOrdemCompraBloqueada.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOStatusOrdemCompra());
    }
    /**
     * Swing widgets created in initComponents; the tables below hold typed items: users table
     * ItemConfLibOrdemCompraUsuario, companies table ConfiguracaoLiberacaoEmpresa.
     */
    private ContatoButton btnRemoverEmpresa;
    private ContatoButton btnAddEmpresa;
    private ContatoButton btnDelLibClassificacao;
    private ContatoButton btnAddLibClassificacao;
    private MentorComboBox cmbStatusOrdemCompraBloqueada;
    private MentorComboBox cmbStatusOrdemCompraLiberado;
    private ContatoButton btnDelLibSubespecie;
    private ContatoButton btnAddLibSubespecie;
    private ContatoButton btnRemoveUsuario;
    private ContatoButton btnAddUsuario;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoCheckBox chkObgLiberarOCNovamente;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblBloqueada;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLiberado;
    private ContatoPanel pnlFormasPagamentoOperations2;
    private ContatoPanel pnlFormasPagamentoOperations3;
    private ContatoPanel pnlFormasPagamentoOperations4;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlLiberacaoClassificacao;
    private ContatoPanel pnlLiberacaoEspecie;
    private ContatoRadioButton rdbLiberacaoClassificacao;
    private ContatoRadioButton rdbLiberacaoEspecie;
    private ContatoRadioButton rdbLiberacaoNenhum;
    private ContatoRadioButton rdbValor;
    private MentorTable tblEmpresas;
    /**
     * Rows are ItemConfLibUsuOCEspecie objects belonging to the selected user item.
     */
    private MentorTable tblEspecieLiberacaoOrdemCompra;
    /**
     * Rows are ItemConfLibOCClassificacao objects belonging to the selected user item.
     */
    private MentorTable tblLiberacaoClassificacao;
    private MentorTable tblUsuario;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;

    /**
     * Copies the stored configuration into the widgets; a null currentObject leaves the screen
     * untouched. The species, classification and value tabs are not filled here, only when a user
     * row gets selected.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ConfiguracaoLiberacaoOrdemCompra vo = (ConfiguracaoLiberacaoOrdemCompra) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            // Users and companies are taken from the configuration's own lists, so edits made
            // through the tables change those same item objects.
            tblUsuario.addRows(vo.getItemConfUsuario(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
            // A null tipoLiberacaoOC, or a code matching none of the four constants, leaves every
            // radio button as it was.
            if (vo.getTipoLiberacaoOC() != null) {
                if (vo.getTipoLiberacaoOC() == ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_NENHUM.getValue()) {
                    rdbLiberacaoNenhum.setSelected(true);
                } else if (vo.getTipoLiberacaoOC() == ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_ESPECIE.getValue()) {
                    rdbLiberacaoEspecie.setSelected(true);
                } else if (vo.getTipoLiberacaoOC() == ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_CLASSIFICACAO.getValue()) {
                    rdbLiberacaoClassificacao.setSelected(true);
                } else if (vo.getTipoLiberacaoOC() == ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_VALOR.getValue()) {
                    rdbValor.setSelected(true);
                }
            }
            // The combos select the stored statuses; they hold items only after afterShow has run
            // updateComboBox.
            cmbStatusOrdemCompraLiberado.setSelectedItem(vo.getStatusOCLiberado());
            cmbStatusOrdemCompraBloqueada.setSelectedItem(vo.getStatusOCBloqueada());
            chkObgLiberarOCNovamente.setSelectedFlag(vo.getObrigarLiberarOCLibNovamenteAoEditar());
        }
    }

    /**
     * Builds a new configuration object on each call rather than editing currentObject; the
     * identifier copied from the screen ties it to the stored record. Per-user species,
     * classification and value rules travel inside the user items returned by getUsuarios.
     */
    @Override
    public void screenToCurrentObject() {
        ConfiguracaoLiberacaoOrdemCompra vo = new ConfiguracaoLiberacaoOrdemCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        // getUsuarios also points every user item back to this new vo, so the items saved with it
        // refer to the object being saved.
        vo.setItemConfUsuario(this.getUsuarios(vo));
        vo.setEmpresas(tblEmpresas.getObjects());
        // Each company row gets the same back-reference; vo.getEmpresas() here is the list just
        // taken from tblEmpresas.
        vo.getEmpresas().forEach(i -> i.setConfLiberacaoOrdemCompra(vo));
        // Checked in order Espécie, Classificação, Valor; with none of these selected the code
        // falls back to Nenhum, so this method never leaves the type unset.
        if (rdbLiberacaoEspecie.isSelected()) {
            vo.setTipoLiberacaoOC(ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_ESPECIE.getValue());
        } else if (rdbLiberacaoClassificacao.isSelected()) {
            vo.setTipoLiberacaoOC(ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_CLASSIFICACAO.getValue());
        } else if (rdbValor.isSelected()) {
            vo.setTipoLiberacaoOC(ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_VALOR.getValue());
        } else {
            vo.setTipoLiberacaoOC(ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_NENHUM.getValue());
        }
        vo.setStatusOCLiberado((StatusOrdemCompra) cmbStatusOrdemCompraLiberado.getSelectedItem());
        vo.setStatusOCBloqueada((StatusOrdemCompra) cmbStatusOrdemCompraBloqueada.getSelectedItem());
        vo.setObrigarLiberarOCLibNovamenteAoEditar(chkObgLiberarOCNovamente.isSelectedFlag());
        // Replacing currentObject is what later lets isValidBeforeSave and the save step see the
        // screen contents.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The configuration DAO used for loading and saving these records.
        return CoreDAOFactory.getInstance().getDAOConfiguracaoLiberacaoOrdemCompra();
    }

    @Override
    public void getFirstFocus() {
        // The users table receives focus first when the form opens.
        tblUsuario.requestFocus();
    }

    /**
     * After the base clear, the date becomes the current date, and the company field shows the
     * name of the logged-in company's person.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Dispatches by comparing the event source with each button. Sources other than the eight
     * registered buttons fall through without effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAddUsuario)) {
            addUsuario();
        } else if (e.getSource().equals(btnRemoveUsuario)) {
            removeUsuario();
        } //valida botao
        else if (e.getSource().equals(btnAddLibSubespecie)) {
            addEspecieLiberacaoOrdemCompra();
        } else if (e.getSource().equals(btnDelLibSubespecie)) {
            removeEspecieLiberacaoOrdemCompra();
        } //valida botao
        else if (e.getSource().equals(btnAddLibClassificacao)) {
            addClassificacao();
        } else if (e.getSource().equals(btnDelLibClassificacao)) {
            removeClassificacao();
        } else if (e.getSource().equals(btnAddEmpresa)) {
            addEmpresa();
        } else if (e.getSource().equals(btnRemoverEmpresa)) {
            removeEmpresa();
        }
    }

    /**
     * Opens the user finder and wraps each chosen user in a new ItemConfLibOrdemCompraUsuario,
     * skipping users already in the table. For example, choosing A and B while A is listed adds
     * only B and shows one info message. A null or empty finder result adds an empty list.
     */
    private void addUsuario() {
        List<ItemConfLibOrdemCompraUsuario> aux = new ArrayList<>();
        List lista = FinderFrame.find(DAOFactory.getInstance().getDAOUsuario());
        boolean msg = false;
        if (lista != null && !lista.isEmpty()) {
            for (Object o : lista) {
                Usuario u = (Usuario) o;
                // isValidUsuarioDuplicada returns true when the user is already present, so true
                // here means skip.
                if (!isValidUsuarioDuplicada(u)) {
                    ItemConfLibOrdemCompraUsuario i = new ItemConfLibOrdemCompraUsuario();
                    i.setUsuario(u);
                    aux.add(i);
                } else {
                    msg = true;
                }
            }
        }
        if (msg) {
            DialogsHelper.showInfo("Alguns usuários não foram inseridos  pois ja se encontram na tabela!");
        }
        // All new items are added in one call after the loop, and only after the message has been
        // shown.
        tblUsuario.addRows(aux, true);
    }

    /**
     * A removed user item takes its species, classification and value rules with it, since they
     * are held inside the item.
     */
    private void removeUsuario() {
        tblUsuario.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Needs a selected user; without one it shows a message and does nothing. Species from the
     * first finder are added to the selected user's list when no row in the species table already
     * has that species. For example, with X in the table, choosing X and Y adds only Y.
     */
    private void addEspecieLiberacaoOrdemCompra() {
        ItemConfLibOrdemCompraUsuario usuario = (ItemConfLibOrdemCompraUsuario) tblUsuario.getSelectedObject();
        if (usuario == null) {
            DialogsHelper.showInfo("Primeiro selecione um usuário!");
            return;
        }

        List<Especie> especies = finderLista(CoreDAOFactory.getInstance().getDAOEspecie());

        List<ItemConfLibUsuOCEspecie> aux = tblEspecieLiberacaoOrdemCompra.getObjects();
        for (Especie especie : especies) {
            // aux is read once before the loop, so the check compares against the rows shown when
            // the method started. Objects.equals also tolerates a row whose species is null.
            Optional<ItemConfLibUsuOCEspecie> found = aux.stream().filter(i -> Objects.equals(especie, i.getEspecie())).findFirst();
            if (!found.isPresent()) {
                ItemConfLibUsuOCEspecie c = new ItemConfLibUsuOCEspecie();
                c.setEspecie(especie);
                c.setItemConfLibOrdemCompraUsuario(usuario);
                usuario.getEspecieLiberacaoOrdemCompra().add(c);
            }
        }
        // Refreshes the species table from the user's list, so species added to the user above
        // appear at once.
        tblEspecieLiberacaoOrdemCompra.addRows(usuario.getEspecieLiberacaoOrdemCompra(), false);

        // A second finder runs after the first; species chosen here are added as table rows linked
        // to the selected user, through preencherTabelaEspecieLiberacaoOrdemCompra.
        List<Especie> listEspecie = FinderFrame.find(DAOFactory.getInstance().getDAOEspecie());
        // A null or empty result from the second finder adds nothing. With an empty species table
        // every chosen species is added without checking; otherwise verificarObjectTabelaEspecie
        // drops those already listed.
        if (listEspecie != null && !listEspecie.isEmpty()) {
            if (tblEspecieLiberacaoOrdemCompra.getObjects().isEmpty()) {
                preencherTabelaEspecieLiberacaoOrdemCompra(listEspecie);
            } else {
                verificarObjectTabelaEspecie(listEspecie);
            }
        }
    }

    /**
     * Rows built here are linked to the selected user item and added to its species list, like
     * those created in addEspecieLiberacaoOrdemCompra.
     */
    private void preencherTabelaEspecieLiberacaoOrdemCompra(List<Especie> listEspecie) {
        // Reached only through addEspecieLiberacaoOrdemCompra, after it has checked that a user is
        // selected, so usuario is the same item that method used.
        ItemConfLibOrdemCompraUsuario usuario = (ItemConfLibOrdemCompraUsuario) tblUsuario.getSelectedObject();
        List<ItemConfLibUsuOCEspecie> listEspecieLiberacaoOrdemCompra = new ArrayList<>();
        for (Especie especie : listEspecie) {
            ItemConfLibUsuOCEspecie e = new ItemConfLibUsuOCEspecie();
            e.setEspecie(especie);
            e.setItemConfLibOrdemCompraUsuario(usuario);
            usuario.getEspecieLiberacaoOrdemCompra().add(e);
            listEspecieLiberacaoOrdemCompra.add(e);
        }
        // Only the newly built items are added to the table here, and an empty list adds no rows.
        tblEspecieLiberacaoOrdemCompra.addRows(listEspecieLiberacaoOrdemCompra, true);
    }

    /**
     * Splits the chosen species into new and already listed ones. It shows one error when any were
     * already listed and still adds the new ones. For example, with X listed, choosing X and Z
     * shows the error and adds Z.
     */
    private void verificarObjectTabelaEspecie(List<Especie> listEspecie) {
        boolean show = false;
        List<Especie> especie = new ArrayList<Especie>();
        for (Especie e : listEspecie) {
            if (!existeEspecie(e)) {
                especie.add(e);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Espécie(s) ja existente(s) na lista!");
        }
        preencherTabelaEspecieLiberacaoOrdemCompra(especie);
    }

    /**
     * Linear scan of the species table, comparing each row's species with equals; returns true on
     * the first match and false for an empty table.
     */
    private boolean existeEspecie(Especie especie) {
        for (Object o : tblEspecieLiberacaoOrdemCompra.getObjects()) {
            ItemConfLibUsuOCEspecie e = (ItemConfLibUsuOCEspecie) o;
            if (e.getEspecie().equals(especie)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the table rows are deleted here.
     */
    private void removeEspecieLiberacaoOrdemCompra() {
        tblEspecieLiberacaoOrdemCompra.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Checks the configuration built by screenToCurrentObject and stops at the first failure,
     * showing a message and focusing the matching widget. Description and release type are always
     * required. The two statuses, their status codes and at least one user are required only when
     * the type is not Nenhum. At least one company is required in every case. A null currentObject
     * fails with no message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ConfiguracaoLiberacaoOrdemCompra vo = (ConfiguracaoLiberacaoOrdemCompra) currentObject;
        if (vo != null) {
            retValue = TextValidation.validateRequired(vo.getDescricao());
            if (retValue == false) {
                DialogsHelper.showError("Descrição é obrigatorio!");
                txtDescricao.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getTipoLiberacaoOC());
            if (retValue == false) {
                DialogsHelper.showError("Campo Tipo Liberação OC é obrigatorio!");
                rdbLiberacaoNenhum.requestFocus();
                return false;
            }
            // The stored code is mapped back to its enum through ConstEnumLiberacaoOrdemCompra.get
            // and compared with equals. With Nenhum, a configuration with no users or statuses is
            // valid.
            if (!ConstEnumLiberacaoOrdemCompra.TIPO_LIBERACAO_NENHUM.equals(ConstEnumLiberacaoOrdemCompra.get(vo.getTipoLiberacaoOC()))) {
                retValue = TextValidation.validateRequired(vo.getStatusOCBloqueada());
                if (retValue == false) {
                    DialogsHelper.showError("Campo Situação Bloqueada é obrigatorio!");
                    cmbStatusOrdemCompraBloqueada.requestFocus();
                    return false;
                }
                retValue = TextValidation.validateRequired(vo.getStatusOCLiberado());
                if (retValue == false) {
                    DialogsHelper.showError("Campo Situação Liberada é obrigatorio!");
                    cmbStatusOrdemCompraLiberado.requestFocus();
                    return false;
                }
                // Runs only after both statuses were found non-null. The blocked status must carry
                // the ABERTO code: a blocked status with code ABERTO passes, any other code fails.
                if (vo.getStatusOCBloqueada().getStatus().shortValue() != EnumConstOrdemCompraStatus.ABERTO.value) {
                    DialogsHelper.showError("O tipo de status definido na situação bloqueada informada deve ser como em aberto.");
                    this.cmbStatusOrdemCompraBloqueada.requestFocus();
                    return false;
                }
                // The released status may carry any code except CANCELADO.
                if (vo.getStatusOCLiberado().getStatus().shortValue() == EnumConstOrdemCompraStatus.CANCELADO.value) {
                    DialogsHelper.showError("O tipo de status definido na situação liberada informada deve ser diferente de Cancelada.");
                    this.cmbStatusOrdemCompraLiberado.requestFocus();
                    return false;
                }
                if (vo.getItemConfUsuario() == null || vo.getItemConfUsuario().isEmpty()) {
                    DialogsHelper.showError("Adicione pelo menos um Usuario!");
                    tblUsuario.requestFocus();
                    return false;
                }
            }
            // This company check sits outside the type branch, so even a Nenhum configuration
            // needs one company row.
            if (vo.getEmpresas() == null || vo.getEmpresas().isEmpty()) {
                DialogsHelper.showError("Adicione pelo menos uma Empresa!");
                return false;
            }
        } else {
            return false;
        }

        // Reaching this line means every check passed, so retValue holds the last successful
        // validateRequired result, which is true.
        return retValue;
    }

    /**
     * The classification table keeps its default sorter, unlike the species table.
     */
    private void initTableLiberacaoOrdemCompraByClassificacao() {
        //inicia a tabela LiberacaoOrdemCompraByClassificacao
        tblLiberacaoClassificacao.setModel(new LiberacaoOCClassificacaoTableModel(new ArrayList()));
        tblLiberacaoClassificacao.setColumnModel(new LiberacaoOCClassificacaoColumnModel());
        tblLiberacaoClassificacao.setReadWrite();
    }

    /**
     * Needs a selected user. Each classification chosen in the finder is added to that user's list
     * unless a row already shows it. For example, with C1 listed, choosing C1 and C2 adds C2.
     * Unlike species, there is no second finder.
     */
    private void addClassificacao() {
        ItemConfLibOrdemCompraUsuario usuario = (ItemConfLibOrdemCompraUsuario) tblUsuario.getSelectedObject();
        if (usuario == null) {
            DialogsHelper.showInfo("Primeiro selecione um usuário!");
            return;
        }
        List<ClassificacaoOrdemCompra> classificacoes = finderLista(CoreDAOFactory.getInstance().getDAOClassificacaoOrdemCompra());
        List<ItemConfLibOCClassificacao> aux = tblLiberacaoClassificacao.getObjects();
        for (ClassificacaoOrdemCompra classificacao : classificacoes) {
            Optional<ItemConfLibOCClassificacao> found = aux.stream().filter(i -> Objects.equals(classificacao, i.getClassificacaoOC())).findFirst();
            if (!found.isPresent()) {
                ItemConfLibOCClassificacao c = new ItemConfLibOCClassificacao();
                c.setClassificacaoOC(classificacao);
                c.setItemConfUsuario(usuario);
                usuario.getItemClassificacao().add(c);
            }
        }
        // The table is reloaded from the user's list, so the rows show both old and new items of
        // that user.
        tblLiberacaoClassificacao.addRows(usuario.getItemClassificacao(), false);
    }

    /**
     * Returns true when u equals the user of any row, meaning u is a duplicate; a null or empty
     * table returns false.
     */
    private boolean isValidUsuarioDuplicada(Usuario u) {
        if ((tblUsuario.getObjects() != null) && (!tblUsuario.getObjects().isEmpty())) {
            for (Object o : tblUsuario.getObjects()) {
                ItemConfLibOrdemCompraUsuario i = (ItemConfLibOrdemCompraUsuario) o;
                if (i.getUsuario().equals(u)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void removeClassificacao() {
        tblLiberacaoClassificacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Points every user row back to vo and returns the table's object list itself, which becomes
     * vo's user list.
     */
    private List<ItemConfLibOrdemCompraUsuario> getUsuarios(ConfiguracaoLiberacaoOrdemCompra vo) {
        for (Object o : tblUsuario.getObjects()) {
            ItemConfLibOrdemCompraUsuario it = (ItemConfLibOrdemCompraUsuario) o;
            it.setConfLiberacaoOC(vo);
        }
        return tblUsuario.getObjects();
    }

    /**
     * Adds one ConfiguracaoLiberacaoEmpresa row per chosen company not already listed, comparing
     * companies with Objects.equals. Companies already present are skipped without any message.
     * For example, with E1 listed, choosing E1 and E2 adds one row for E2.
     */
    private void addEmpresa() {
        List<Empresa> empresas = finderLista(CoreDAOFactory.getInstance().getDAOEmpresa());
        List<ConfiguracaoLiberacaoEmpresa> aux = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            Optional<ConfiguracaoLiberacaoEmpresa> found = aux.stream().filter(i -> Objects.equals(empresa, i.getEmpresa())).findFirst();
            if (!found.isPresent()) {
                ConfiguracaoLiberacaoEmpresa c = new ConfiguracaoLiberacaoEmpresa();
                c.setEmpresa(empresa);
                // Rows are added one by one, unlike users and species, which are collected first
                // and added in one call.
                tblEmpresas.addRow(c);
            }
        }
    }

    private void removeEmpresa() {
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Required by FocusListener; gaining focus on a value field changes nothing.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * When either value field loses focus, both fields are written into the selected user's value
     * item, which is created and linked both ways if missing. For example, with minimum 100 and
     * maximum 500 typed in, the item ends with valorMinimo 100 and valorMaximo 500 whichever field
     * lost focus. With no user selected, an error is shown on each focus loss and nothing is
     * stored.
     */
    @Override
    public void focusLost(FocusEvent e) {
        ItemConfLibOrdemCompraUsuario i = (ItemConfLibOrdemCompraUsuario) tblUsuario.getSelectedObject();
        if (i != null) {
            ItemConfLibOCUsuValor v = i.getItemConfLibOCValor();
            if (v == null) {
                v = new ItemConfLibOCUsuValor();
            }
            // Setting both links keeps the user item and its value item pointing at each other
            // even when the item already existed.
            v.setItemConfLibOrdemCompra(i);
            i.setItemConfLibOCValor(v);
            v.setValorMaximo(txtValorMaximo.getDouble());
            v.setValorMinimo(txtValorMinimo.getDouble());
        } else {
            DialogsHelper.showError("Primeiro, selecione um usuário.");
        }
    }

    /**
     * Loads the status options into both combos after the base afterShow. A service error becomes
     * a FrameDependenceException with a fixed message. A not-found result becomes one that carries
     * a LinkClass to NaturezaOperacaoFrame with text asking to register order statuses first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbStatusOrdemCompraLiberado.updateComboBox();
            cmbStatusOrdemCompraBloqueada.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Status da Ordem de Compra!");
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre os Status da Ordem de Compra!"));
        }
    }
}
