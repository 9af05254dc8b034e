/*
 * Edits the technical record of a support client: system and database login, an optional
 * encryption seed, remote accesses, and a list of servers. Each server has configurations, linked
 * company CNPJs, update restrictions and update logs. currentObjectToScreen fills the top-level
 * fields and the servers table. Selecting a server loads its child lists into the sub-tables and
 * its own fields into the "Detalhes" tab. Caret events on those fields write them straight back
 * into the selected server, with the isshowing flag muting them while a server is being displayed.
 * screenToCurrentObject then builds a fresh InformacoesTecnicasCliente from the screen and links
 * every child back to it, and isValidBeforeSave checks it before saving.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.constants.enums.firebird.EnumConstFirebird;
import com.touchcomp.basementor.model.vo.AcessoRemCliContSistemas;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ClienteContSistemasCnpj;
import com.touchcomp.basementor.model.vo.InformacoesTecnicasCliente;
import com.touchcomp.basementor.model.vo.LogAtualizacaoVersaoCli;
import com.touchcomp.basementor.model.vo.ServidorCliente;
import com.touchcomp.basementor.model.vo.ServidorClienteConf;
import com.touchcomp.basementor.model.vo.ServidorClienteContSistCnpj;
import com.touchcomp.basementor.model.vo.ServidorClienteRestAtua;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementortools.tools.aleatory.TAleatory;
import com.touchcomp.basementortools.tools.criptografia.ToolCriptografia;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoInformacoesTecnicasCliente;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.GrupoEmpFiliaisColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.GrupoEmpFiliaisServidorTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.LogAtualizacaoTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.RestAtualizacaoClienteColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.RestAtualizacaoClienteTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteConfColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteConfTableModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.ServidorClienteTableModel;
import mentor.gui.model.OptionMenu;

import mentorcore.dao.CoreBaseDAO;

/**
 * Acts as a BasePanel screen, as its own caret listener for the server detail fields, and as an
 * option-menu provider exposing the "Revisar Atualizações" action.
 */
public class InformacoesTecnicasClienteFrame extends BasePanel implements CaretListener, OptionMenuClass {

    /**
     * Embedded remote-access editor added as the last tab; it keeps its own list and current
     * object, so loading, clearing and saving each handle it explicitly.
     */
    private AcessoRemotoFrame pnlAcessoRemotoFrame;
    /**
     * True only while showDadosServidor is copying a server into the detail fields;
     * screenInfoToServer returns early while it is set, so the setText calls made during display
     * do not write half-updated values back into the server.
     */
    private boolean isshowing;

    /**
     * Construtor da tela.
     */
    public InformacoesTecnicasClienteFrame() {
        // BasePanel's constructor runs first; every component reference below is still null until
        // initComponents creates it.
        super();
        // Must come before everything else in the constructor, because the tab pane, search panel,
        // text fields and tables used below are all created here.
        initComponents();
        // The remote-access panel is not created by initComponents, so its tab is appended here
        // and ends up after the three tabs built there.
        pnlAcessoRemotoFrame = new AcessoRemotoFrame();
        tabDadosCliente.addTab("Acesso Remoto", pnlAcessoRemotoFrame);
        // Gives the client search panel the DAO it uses to look up ClienteContSistemas; without it
        // the panel has nothing to search with.
        pnlClienteContSistemas.setBaseDAO(DAOFactory.getInstance().getClienteContatoSistemasDAO());

        // Only these five detail fields notify caretUpdate; cmbSGBD and txtVersaoSGBD have no
        // listener here, so their values reach the server only when one of these five fields fires
        // a caret event.
        txtNomeServidor.addCaretListener(this);
        txtObservacao.addCaretListener(this);
        txtMacAddress.addCaretListener(this);
        txtUsuarioServidorBD.addCaretListener(this);
        txtSenhaBDServidor.addCaretListener(this);

        // Runs last so the real table and column models replace the placeholder DefaultTableModels
        // that initComponents installs.
        initTables();
    }

    /**
     * Builds the whole component tree with GridBagLayout: four tabs in tabDadosCliente, and inside
     * the servers tab a vertical split with the servers table on top and a tabbed pane of
     * per-server data below. It also wires each button to its handler. Table models set here are
     * placeholders that initTables replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        tabDadosCliente = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlClienteContSistemas = new SearchEntityFrame();
        jPanel1 = new JPanel();
        contatoPanel2 = new ContatoPanel();
        txtSenha = new ContatoTextField();
        lblNomeFantasia2 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        lblNomeFantasia1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        txtSemente = new ContatoTextField();
        txtUsuarioBD = new ContatoTextField();
        lblNomeFantasia3 = new ContatoLabel();
        lblNomeFantasia4 = new ContatoLabel();
        lblNomeFantasia5 = new ContatoLabel();
        txtSenhaBD = new ContatoTextField();
        btnCriptografar = new ContatoButton();
        btnGerarSemente = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel8 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblServidores = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        btnAdicionarServidor = new ContatoButton();
        btnRemoverServidor = new ContatoDeleteButton();
        contatoLabel9 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAdicionarConfiguracao = new ContatoButton();
        btnRemoverConfiguracao = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblConfiguracoes = new ContatoTable();
        contatoLabel8 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblGrupoEmpresasFiliais = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnAddGrEmpresasFiliais = new ContatoButton();
        btnRemGrEmpresasFiliais = new ContatoButton();
        btnListar = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblLogsAtualizacoes = new ContatoTable();
        pnlDetalhesServidor = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtNomeServidor = new ContatoTextField();
        txtObservacao = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtMacAddress = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtUsuarioServidorBD = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtSenhaBDServidor = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        lblStatus = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbSGBD = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        txtVersaoSGBD = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnAddRestricao = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        jScrollPane5 = new JScrollPane();
        tblRestricoesAtualizacao = new ContatoTable();

        // The panel holds a single child, tabDadosCliente, which is given all extra space by the
        // constraints at the end of this method.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Minimum and preferred size are set together so GridBagLayout keeps the field 500 pixels
        // wide even when the panel shrinks below its preferred size.
        txtDescricao.setMinimumSize(new Dimension(500, 25));
        txtDescricao.setPreferredSize(new Dimension(500, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        // The search panel goes at grid row 2, between the identifier (row 1) and the description
        // label (row 5); rows 3 and 4 hold nothing, so GridBagLayout gives them zero height and no
        // gap appears.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel1.add(pnlClienteContSistemas, gridBagConstraints);

        tabDadosCliente.addTab("Info", contatoPanel1);

        jPanel1.setLayout(new GridBagLayout());

        // Holds the login used by the client's application users; txtUsuario and txtSenha are
        // saved into usuarioAcessoSis and senhaAcessoSis.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Usuario Sistema"));
        txtSenha.setToolTipText("Informe o Nome Fantasia");
        txtSenha.setMinimumSize(new Dimension(300, 18));
        txtSenha.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtSenha, gridBagConstraints);

        lblNomeFantasia2.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNomeFantasia2, gridBagConstraints);

        txtUsuario.setToolTipText("Informe o Nome Fantasia");
        txtUsuario.setMinimumSize(new Dimension(300, 18));
        txtUsuario.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtUsuario, gridBagConstraints);

        lblNomeFantasia1.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(lblNomeFantasia1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        jPanel1.add(contatoPanel2, gridBagConstraints);

        // Holds the database login: txtUsuarioBD, the optional seed in txtSemente and txtSenhaBD,
        // with the Gerar and Criptografar buttons placed in column 1 beside the seed and the
        // password rows.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Usuario BD"));
        txtSemente.setToolTipText("Informe o Nome Fantasia");
        txtSemente.setMinimumSize(new Dimension(300, 18));
        txtSemente.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtSemente, gridBagConstraints);

        txtUsuarioBD.setToolTipText("Informe o Nome Fantasia");
        txtUsuarioBD.setMinimumSize(new Dimension(300, 18));
        txtUsuarioBD.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtUsuarioBD, gridBagConstraints);

        lblNomeFantasia3.setText("Usuário BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNomeFantasia3, gridBagConstraints);

        lblNomeFantasia4.setText("Semente Criptografia (Opcional)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNomeFantasia4, gridBagConstraints);

        lblNomeFantasia5.setText("Senha BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNomeFantasia5, gridBagConstraints);

        txtSenhaBD.setToolTipText("Informe o Nome Fantasia");
        txtSenhaBD.setMinimumSize(new Dimension(300, 18));
        txtSenhaBD.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtSenhaBD, gridBagConstraints);

        // Criptografar does not read txtSenhaBD; it prompts for the plain password and overwrites
        // txtSenhaBD with the encrypted result.
        btnCriptografar.setText("Criptografar");
        btnCriptografar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCriptografarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnCriptografar, gridBagConstraints);

        // Gerar replaces whatever seed is typed with a new random one, which changes the result of
        // any later Criptografar.
        btnGerarSemente.setText("Gerar");
        btnGerarSemente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarSementeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnGerarSemente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        jPanel1.add(contatoPanel3, gridBagConstraints);

        tabDadosCliente.addTab("Usuário/Senha Mentor", jPanel1);

        // The top pane (servers list) starts 200 pixels high; the bottom pane shows the data of
        // whichever server is selected.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder four-column model; initTables swaps it for ServidorClienteTableModel and its
        // column model, so edits to the columns belong there.
        tblServidores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblServidores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane1, gridBagConstraints);

        // The icon is loaded from the classpath resource /images/clipboard.png; if the resource is
        // absent, getResource returns null and the ImageIcon constructor throws while the screen
        // is being built.
        btnAdicionarServidor.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarServidor.setText("Adicionar");
        btnAdicionarServidor.setPreferredSize(new Dimension(120, 20));
        btnAdicionarServidor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarServidorActionPerformed(evt);
            }
        });
        // Buttons and label are added with default constraints, so their cells are placed relative
        // to the components already in the panel rather than at fixed grid positions.
        contatoPanel11.add(btnAdicionarServidor, new GridBagConstraints());

        btnRemoverServidor.setPreferredSize(new Dimension(120, 20));
        btnRemoverServidor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverServidorActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnRemoverServidor, new GridBagConstraints());

        contatoPanel8.add(contatoPanel11, new GridBagConstraints());

        contatoLabel9.setForeground(new Color(0, 51, 255));
        contatoLabel9.setText("Servidores/Locais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        contatoPanel8.add(contatoLabel9, gridBagConstraints);

        // In a vertical split, the left component is the upper pane.
        contatoSplitPane1.setLeftComponent(contatoPanel8);

        btnAdicionarConfiguracao.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarConfiguracao.setText("Adicionar");
        btnAdicionarConfiguracao.setPreferredSize(new Dimension(120, 20));
        btnAdicionarConfiguracao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarConfiguracaoActionPerformed(evt);
            }
        });
        contatoPanel10.add(btnAdicionarConfiguracao, new GridBagConstraints());

        btnRemoverConfiguracao.setPreferredSize(new Dimension(120, 20));
        btnRemoverConfiguracao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverConfiguracaoActionPerformed(evt);
            }
        });
        contatoPanel10.add(btnRemoverConfiguracao, new GridBagConstraints());

        contatoPanel12.add(contatoPanel10, new GridBagConstraints());

        tblConfiguracoes.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblConfiguracoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        contatoLabel8.setForeground(new Color(0, 51, 255));
        contatoLabel8.setText("Dispositivos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        contatoPanel12.add(contatoLabel8, gridBagConstraints);

        // The per-server tab pane has five tabs in this order: Configurações, Empresas,
        // Atualizações e Versões, Detalhes and Restrições Atualização.
        contatoTabbedPane1.addTab("Configurações", contatoPanel12);

        tblGrupoEmpresasFiliais.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblGrupoEmpresasFiliais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        btnAddGrEmpresasFiliais.setText("Adicionar");
        btnAddGrEmpresasFiliais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddGrEmpresasFiliaisActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAddGrEmpresasFiliais, new GridBagConstraints());

        btnRemGrEmpresasFiliais.setText("Remover");
        btnRemGrEmpresasFiliais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemGrEmpresasFiliaisActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemGrEmpresasFiliais, new GridBagConstraints());

        // Listar adds every CNPJ of the client chosen in the Info tab, whereas Adicionar lets the
        // user pick CNPJs through a finder.
        btnListar.setText("Listar");
        btnListar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnListarActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnListar, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        contatoTabbedPane1.addTab("Empresas", contatoPanel6);

        // Pesquisar loads the selected server's update logs on demand; the selection listener does
        // not fill this table.
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnPesquisar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        // Placeholder model; initTables installs LogAtualizacaoTableModel and
        // LogAtualizacaoColumnModel.
        tblLogsAtualizacoes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblLogsAtualizacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 3);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizações e Versões", contatoPanel4);

        // The Detalhes tab mirrors the selected server's fields; showDadosServidor fills them and
        // screenInfoToServer copies them back.
        contatoLabel4.setText("Nome Servidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        pnlDetalhesServidor.add(contatoLabel4, gridBagConstraints);

        txtNomeServidor.setMinimumSize(new Dimension(450, 25));
        txtNomeServidor.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlDetalhesServidor.add(txtNomeServidor, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(450, 25));
        txtObservacao.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlDetalhesServidor.add(txtObservacao, gridBagConstraints);

        contatoLabel5.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDetalhesServidor.add(contatoLabel5, gridBagConstraints);

        txtMacAddress.setMinimumSize(new Dimension(450, 25));
        txtMacAddress.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlDetalhesServidor.add(txtMacAddress, gridBagConstraints);

        contatoLabel6.setText("MAC Address");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDetalhesServidor.add(contatoLabel6, gridBagConstraints);

        // Grid rows jump from 13 to 20 here; the empty rows in between take no space, so the
        // database user still sits just below the SGBD version.
        txtUsuarioServidorBD.setMinimumSize(new Dimension(450, 25));
        txtUsuarioServidorBD.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        pnlDetalhesServidor.add(txtUsuarioServidorBD, gridBagConstraints);

        contatoLabel7.setText("Usuario BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDetalhesServidor.add(contatoLabel7, gridBagConstraints);

        txtSenhaBDServidor.setMinimumSize(new Dimension(450, 25));
        txtSenhaBDServidor.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDetalhesServidor.add(txtSenhaBDServidor, gridBagConstraints);

        contatoLabel10.setText("Senha BD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlDetalhesServidor.add(contatoLabel10, gridBagConstraints);

        // lblStatus uses default constraints; screenInfoToServer sets it to "Selecione um
        // servidor" when a detail field is edited with no server selected, and clears it
        // otherwise.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(6, 6, 7, 0);
        pnlDetalhesServidor.add(lblStatus, gridBagConstraints);

        // cmbSGBD stays empty until afterShow fills it with the EnumConstFirebird values.
        contatoLabel2.setText("SGBD");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDetalhesServidor.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlDetalhesServidor.add(cmbSGBD, gridBagConstraints);

        contatoLabel11.setText("SGBD Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDetalhesServidor.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        pnlDetalhesServidor.add(txtVersaoSGBD, gridBagConstraints);

        contatoTabbedPane1.addTab("Detalhes", pnlDetalhesServidor);

        // Adicionar here opens a finder on VersaoMentor and builds a restriction for the selected
        // server.
        btnAddRestricao.setText("Adicionar");
        btnAddRestricao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddRestricaoActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnAddRestricao, new GridBagConstraints());

        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        // Placeholder model; initTables installs RestAtualizacaoClienteTableModel and its column
        // model.
        tblRestricoesAtualizacao.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblRestricoesAtualizacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 5, 0, 3);
        contatoPanel13.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Restrições Atualização", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(contatoTabbedPane1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel9);

        // The split pane becomes the third tab; the constructor adds "Acesso Remoto" as the
        // fourth.
        tabDadosCliente.addTab("Servidores - Configurações", contatoSplitPane1);

        // weightx and weighty above zero with BOTH fill let the tab pane take all space the frame
        // gives this panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabDadosCliente, gridBagConstraints);
    }

    private void btnAdicionarServidorActionPerformed(ActionEvent evt) {
        adicionarServidorCliente();
    }

    private void btnRemoverServidorActionPerformed(ActionEvent evt) {
        removerServidores();
    }

    private void btnAdicionarConfiguracaoActionPerformed(ActionEvent evt) {
        adicionarConfiguracao();
    }

    /**
     * Removes the selected configuration rows from the table only; nothing here touches the
     * selected server's configuration list.
     */
    private void btnRemoverConfiguracaoActionPerformed(ActionEvent evt) {
        tblConfiguracoes.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddGrEmpresasFiliaisActionPerformed(ActionEvent evt) {
        btnAddGrEmpresasFiliaisActionPerformed();
    }

    private void btnRemGrEmpresasFiliaisActionPerformed(ActionEvent evt) {
        btnRemGrEmpresasFiliaisActionPerformed();
    }

    private void btnListarActionPerformed(ActionEvent evt) {
        btnListarActionPerformed();
    }

    /**
     * Each button handler delegates to a private method; several share a name with their
     * no-argument counterpart and differ only by the ActionEvent parameter.
     */
    private void btnCriptografarActionPerformed(ActionEvent evt) {
        criptografar();
    }

    /**
     * Fills the seed field with a random 6-character string from TAleatory.
     */
    private void btnGerarSementeActionPerformed(ActionEvent evt) {
        txtSemente.setText(TAleatory.generateRandomString(6));
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
        btnPesquisarActionPerformed();
    }

    private void btnAddRestricaoActionPerformed(ActionEvent evt) {
        btnAddRestricaoActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Copies the loaded record into the screen; with a null currentObject nothing is changed, so
     * fields keep whatever they held.
     */
    @Override
    public void currentObjectToScreen() {
        InformacoesTecnicasCliente vo = (InformacoesTecnicasCliente) currentObject;
        if (vo != null) {
            txtUsuario.setText(vo.getUsuarioAcessoSis());
            txtSenha.setText(vo.getSenhaAcessoSis());
            // Loads the record's servers into the top table; their child lists reach the
            // sub-tables only when a row is selected.
            tblServidores.addRows(vo.getServidorCliente(), false);
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The search panel both stores and displays the client, so screenToCurrentObject can
            // read it back with getCurrentObject.
            pnlClienteContSistemas.setAndShowCurrentObject(vo.getClienteContSistemas());
            // The remote-access panel needs its list set, then first() to move to the first entry,
            // then its own currentObjectToScreen to draw it; in another order it would show a
            // stale or empty entry.
            pnlAcessoRemotoFrame.setList(vo.getAcessoRemoto());
            pnlAcessoRemotoFrame.first();
            pnlAcessoRemotoFrame.currentObjectToScreen();

            // The database login and seed are read as stored; txtSenhaBD shows the already
            // encrypted text, not the plain password.
            txtUsuarioBD.setText(vo.getUsuarioBD());
            txtSenhaBD.setText(vo.getSenhaBD());
            txtSemente.setText(vo.getSementeCriptoBD());
        }
    }

    /**
     * Builds a new InformacoesTecnicasCliente from the screen instead of editing the loaded one;
     * the identifier from txtIdentificador is what ties it to the existing record when saved.
     */
    @Override
    public void screenToCurrentObject() {
        InformacoesTecnicasCliente vo = new InformacoesTecnicasCliente();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getText());
        vo.setClienteContSistemas((ClienteContSistemas) pnlClienteContSistemas.getCurrentObject());
        vo.setSenhaAcessoSis(txtSenha.getText());
        vo.setUsuarioAcessoSis(txtUsuario.getText());
        // The servers are taken from the table, so any server added or removed with the buttons is
        // reflected, together with the child lists and detail values already written into each
        // server.
        vo.setServidorCliente(tblServidores.getObjects());
        // Every server gets a back-reference to this new VO; without it the servers would still
        // point at the previously loaded record or at none.
        vo.getServidorCliente().forEach((i) -> {
            i.setInformacoesTecnicaCliente(vo);
        });
        // getAcessosRemotos sets the same back-reference on every remote access before returning
        // the panel's list.
        vo.setAcessoRemoto(getAcessosRemotos(vo));

        vo.setSenhaBD(txtSenhaBD.getText());
        vo.setUsuarioBD(txtUsuarioBD.getText());
        vo.setSementeCriptoBD(txtSemente.getText());

        // Replaces currentObject, which isValidBeforeSave then reads.
        currentObject = vo;
    }

    /**
     * After the base clear, the remote-access panel is reset by hand: an empty list and no current
     * object, so the next record does not show the old accesses.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlAcessoRemotoFrame.setList(new ArrayList());
        pnlAcessoRemotoFrame.setCurrentObject(null);
    }

    /**
     * Returns a new DaoInformacoesTecnicasCliente on every call; no instance is kept in this
     * class.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return new DaoInformacoesTecnicasCliente();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Forwards afterShow to the embedded remote-access panel, then fills the SGBD combo; the combo
     * has no items before this runs.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pnlAcessoRemotoFrame.afterShow();
        // A new model is built from EnumConstFirebird.values() each time afterShow runs, so the
        // selection is reset to the model's first item.
        cmbSGBD.setModel(new DefaultComboBoxModel<>(EnumConstFirebird.values()));
    }

    /**
     * Adds an empty ServidorCliente to the table; it is linked to the record only when
     * screenToCurrentObject runs.
     */
    private void adicionarServidorCliente() {
        ServidorCliente serv = new ServidorCliente();
        tblServidores.addRow(serv);
    }

    /**
     * Loops over the panel's list, sets the back-reference to vo on each AcessoRemCliContSistemas,
     * and returns the same list; an element of any other type would fail the cast.
     */
    private List<AcessoRemCliContSistemas> getAcessosRemotos(InformacoesTecnicasCliente vo) {
        for (Object o : pnlAcessoRemotoFrame.getList()) {
            AcessoRemCliContSistemas u = (AcessoRemCliContSistemas) o;
            u.setInformacoesTecnicasCliente(vo);
        }
        return pnlAcessoRemotoFrame.getList();
    }

    /**
     * Installs the real models, column models and read-write mode for all five tables, and the
     * server selection listener that drives the sub-tables and the Detalhes tab.
     */
    private void initTables() {
        tblConfiguracoes.setModel(new ServidorClienteConfTableModel(null));
        tblConfiguracoes.setColumnModel(new ServidorClienteConfColumnModel());
        tblConfiguracoes.setReadWrite();

        tblServidores.setModel(new ServidorClienteTableModel(null));
        tblServidores.setColumnModel(new ServidorClienteColumnModel());
        tblServidores.setReadWrite();
        // On each selection change, a non-null server has its configurations, CNPJ links and
        // update restrictions loaded into their tables and its fields shown in Detalhes. With no
        // selection, only the configurations table and the Detalhes fields are cleared. The logs
        // table is left as it is in both cases.
        tblServidores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
                if (serv != null) {
                    tblConfiguracoes.addRows(serv.getConfiguracoes(), false);
                    tblGrupoEmpresasFiliais.addRows(serv.getClientesCNPJ(), false);
                    tblRestricoesAtualizacao.addRows(serv.getRestricoesAtualizacao(), false);
                    // showDadosServidor runs after the tables are filled and sets isshowing while
                    // it writes the fields, so the caret events it causes do not copy the previous
                    // server's values into this one.
                    showDadosServidor();
                } else {
                    tblConfiguracoes.clear();
                    // Clears every Contato component inside the Detalhes panel; this also fires
                    // caret events, but with no selected server screenInfoToServer only updates
                    // lblStatus.
                    ContatoClearUtil.clearContainerContatoComponents(pnlDetalhesServidor);
                }
            }
        });

        tblGrupoEmpresasFiliais.setModel(new GrupoEmpFiliaisServidorTableModel(null));
        tblGrupoEmpresasFiliais.setColumnModel(new GrupoEmpFiliaisColumnModel());
        tblGrupoEmpresasFiliais.setReadWrite();

        tblRestricoesAtualizacao.setModel(new RestAtualizacaoClienteTableModel(null));
        tblRestricoesAtualizacao.setColumnModel(new RestAtualizacaoClienteColumnModel());
        tblRestricoesAtualizacao.setReadWrite();

        // The logs table gets its own model and column model here; it is only filled by the
        // Pesquisar button.
        tblLogsAtualizacoes.setModel(new LogAtualizacaoTableModel(null));
        tblLogsAtualizacoes.setColumnModel(new LogAtualizacaoColumnModel());
        tblGrupoEmpresasFiliais.setReadWrite();

        btnPesquisar.setDontController();
    }

    /**
     * Requires a selected server, then creates a configuration linked to it. The configuration
     * goes both into the server's configuration list and into the table.
     */
    private void adicionarConfiguracao() {

        // getSelectedObject returns null when no row is selected; the info message stops the user
        // instead of creating an orphan configuration.
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv == null) {
            DialogsHelper.showInfo("Selecione um servidor.");
            return;
        }

        ServidorClienteConf s = new ServidorClienteConf();
        s.setServidorCliente(serv);
        // The table holds a copy of the server's list, so the server gets the configuration too.
        serv.getConfiguracoes().add(s);
        tblConfiguracoes.addRow(s);
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Fails on the first
     * problem found and shows its message. The client must be informed, every CNPJ link of every
     * server must belong to that client, and every configuration must have a tipoBDVersao.
     */
    @Override
    public boolean isValidBeforeSave() {
        InformacoesTecnicasCliente in = (InformacoesTecnicasCliente) currentObject;
        // validAndShowInfo shows "Informe o cliente." and returns false when no client is chosen;
        // the loops below are skipped in that case.
        if (!validAndShowInfo(in.getClienteContSistemas(), "Informe o cliente.")) {
            return false;
        }
        for (ServidorCliente s : in.getServidorCliente()) {
            for (ServidorClienteContSistCnpj cl : s.getClientesCNPJ()) {
                // Example: client X is chosen and a server links two CNPJs, one of X and one of
                // client Y; the Y link fails this comparison, the message is shown and the save is
                // refused.
                if (!isEquals(cl.getClienteContSistemasCnpj().getClienteContSistemas(), in.getClienteContSistemas())) {
                    DialogsHelper.showInfo("Cliente CNPJ vinculado não confere com o cliente informado.");
                    return false;
                }
            }
            for (ServidorClienteConf conf : s.getConfiguracoes()) {
                // A configuration added with Adicionar starts with no tipoBDVersao, so it blocks
                // saving until the user sets that column; the message includes the configuration's
                // toString.
                if (conf.getTipoBDVersao() == null) {
                    DialogsHelper.showInfo("Informe ao menos o tipo de aplicacao das configurações do servidor " + conf);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes the selected CNPJ link rows from the table only.
     */
    private void btnRemGrEmpresasFiliaisActionPerformed() {
        tblGrupoEmpresasFiliais.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Lets the user pick CNPJs in a finder over ClienteContSistemasCnpj and passes the list to
     * addListaDados, which skips those already linked.
     */
    private void btnAddGrEmpresasFiliaisActionPerformed() {
        List<ClienteContSistemasCnpj> pes = finderLista(DAOFactory.getInstance().getDAOClienteContSistemasCnpj());
        addListaDados(pes);
    }

    /**
     * Uses the client chosen in the Info tab; with no client chosen it returns without a message
     * and adds nothing.
     */
    private void btnListarActionPerformed() {
        ClienteContSistemas vo = (ClienteContSistemas) pnlClienteContSistemas.getCurrentObject();
        if (vo == null) {
            return;
        }
        // Passes the client's whole CNPJ list, so Listar links every company of that client that
        // the table does not already show.
        addListaDados(vo.getClienteContSistCnpj());
    }

    /**
     * Links each given CNPJ to the selected server as a new ServidorClienteContSistCnpj row.
     * Unlike adicionarConfiguracao, it adds to the table only and does not append to
     * serv.getClientesCNPJ() here.
     */
    private void addListaDados(List<ClienteContSistemasCnpj> pes) {

        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv == null) {
            DialogsHelper.showInfo("Selecione um servidor!");
            return;
        }

        // Rows already in the table are read once, before the loop, and used to detect duplicates.
        List<ServidorClienteContSistCnpj> data = tblGrupoEmpresasFiliais.getObjects();
        for (ClienteContSistemasCnpj o : pes) {
            ServidorClienteContSistCnpj cnpj = new ServidorClienteContSistCnpj();
            cnpj.setServidorCliente(serv);
            cnpj.setClienteContSistemasCnpj(o);
            // Duplicates are found by equals on the ClienteContSistemasCnpj. Example: the table
            // shows CNPJs A and B and the list holds A, B and C; only C gets a new row.
            Optional found = data.stream().filter((i) -> i.getClienteContSistemasCnpj().equals(o)).findFirst();
            if (!found.isPresent()) {
                tblGrupoEmpresasFiliais.addRow(cnpj);
            }
        }

    }

    /**
     * Encrypts a password typed in a dialog, puts the result in txtSenhaBD and copies it to the
     * clipboard. Nothing is saved until the record itself is saved.
     */
    private void criptografar() {
        String semente = txtSemente.getText();
        // The plain password is asked for in a dialog and not taken from any field, so it never
        // appears on screen after encryption.
        String senha = DialogsHelper.showInputDialog("Informe a senha", "");
        // An empty or cancelled entry shows a message and leaves txtSenhaBD and the clipboard
        // untouched.
        if (!TMethods.isStrWithData(senha)) {
            DialogsHelper.showInfo("Informe uma senha a ser criptograda.");
            return;
        }
        String senhaCripto;
        // With a seed in txtSemente, ToolCriptografia.encrypt uses it together with the password.
        // With an empty seed, the password is only Base64-encoded, so the stored value depends on
        // the seed present at this moment.
        if (TMethods.isStrWithData(semente)) {
            senhaCripto = ToolCriptografia.encrypt(semente, senha);
        } else {
            senhaCripto = ToolCriptografia.encryptBase64(senha);
        }
        // txtSenhaBD has no caret listener, so this value reaches the record only through
        // screenToCurrentObject.
        txtSenhaBD.setText(senhaCripto);
        ToolSystem.copyToClipboard(senhaCripto);
    }

    /**
     * Removes the selected server rows from the table; their configurations, links and
     * restrictions go with them because they live inside each server.
     */
    private void removerServidores() {
        tblServidores.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Without a selected server it returns silently, leaving the logs table as it was.
     */
    private void btnPesquisarActionPerformed() {
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv == null) {
            return;
        }
        // Sorts the server's own log list in place, newest first. o2 is compared with o1, which
        // reverses the natural order of getCodigoVersao(): with codes a < b < c the list becomes
        // c, b, a. A log with a null code throws a NullPointerException when it is the left
        // operand.
        Collections.sort(serv.getLogsAtualizacaoCliente(), new Comparator<LogAtualizacaoVersaoCli>() {
            @Override
            public int compare(LogAtualizacaoVersaoCli o1, LogAtualizacaoVersaoCli o2) {
                return o2.getCodigoVersao().compareTo(o1.getCodigoVersao());
            }
        });
        // The sorted list is shown in the table; because it is the server's list, the new order
        // also stays in the record.
        tblLogsAtualizacoes.addRows(serv.getLogsAtualizacaoCliente(), false);
    }

    /**
     * Fires on every caret move in the five listened fields, including plain cursor movement, so
     * the selected server is rewritten even when no text changed.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        screenInfoToServer();
    }

    /**
     * Copies all Detalhes fields into the selected server. It does nothing while isshowing is set,
     * and with no server it only shows a status message.
     */
    private void screenInfoToServer() {
        if (isshowing) {
            return;
        }
        // The whole set of fields is written each time, not just the one that changed, so the
        // server always matches what the Detalhes tab shows.
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv != null) {
            lblStatus.setText("");
            serv.setObservacao(txtObservacao.getText());
            serv.setNomeServidor(txtNomeServidor.getText());
            serv.setMacAddress(txtMacAddress.getText());
            serv.setUsuarioBD(txtUsuarioServidorBD.getText());
            serv.setSenhaBD(txtSenhaBDServidor.getText());

            // The combo stores the enum's getValue() in sgbd. With no item selected, sgbd keeps
            // its old value instead of being set to null.
            EnumConstFirebird e = (EnumConstFirebird) cmbSGBD.getSelectedItem();
            if (e != null) {
                serv.setSgbd(e.getValue());
            }
            // The free-text version is stored separately in sgbdVersion; showDadosServidor uses it
            // to choose the combo item.
            serv.setSgbdVersion(txtVersaoSGBD.getText());

        } else {
            lblStatus.setText("Selecione um servidor");
        }
    }

    /**
     * Writes the selected server into the Detalhes fields with isshowing set, so the caret events
     * from each setText do not call back into screenInfoToServer. With no server selected, the
     * fields are left as they were.
     */
    private void showDadosServidor() {
        isshowing = true;
        ServidorCliente serv = (ServidorCliente) tblServidores.getSelectedObject();
        if (serv != null) {
            txtObservacao.setText(serv.getObservacao());
            txtNomeServidor.setText(serv.getNomeServidor());
            txtMacAddress.setText(serv.getMacAddress());
            txtUsuarioServidorBD.setText(serv.getUsuarioBD());

            txtSenhaBDServidor.setText(serv.getSenhaBD());
            txtVersaoSGBD.setText(serv.getSgbdVersion());
            // The combo item is looked up from the stored version text through getByVersionDesc,
            // not from the stored sgbd value.
            cmbSGBD.setSelectedItem(EnumConstFirebird.getByVersionDesc(serv.getSgbdVersion()));
        }
        // Reset after the fields are filled, so later typing by the user is copied into the server
        // again.
        isshowing = false;
    }

    /**
     * Offers a single menu option, id 1, "Revisar Atualizações".
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Revisar Atualizações"));
        return op;
    }

    /**
     * The option argument is not examined; any option opens RevisaoAtualizacoesFrame's dialog.
     */
    @Override
    public void processOption(OptionMenu option) {
        RevisaoAtualizacoesFrame.showDialog();
    }

    /**
     * Removes the selected restriction rows from the table only.
     */
    private void btnRemoverActionPerformed() {
        tblRestricoesAtualizacao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Creates an update restriction for the selected server from a version chosen in a finder. The
     * restriction is stamped with the current date and the logged-in user.
     */
    private void btnAddRestricaoActionPerformed() {
        ServidorCliente ser = (ServidorCliente) tblServidores.getSelectedObject();
        if (ser == null) {
            DialogsHelper.showInfo("Selecione um servidor.");
            return;
        }

        // A null result means the finder was closed without a choice, so nothing is added.
        VersaoMentor v = (VersaoMentor) finder(DAOFactory.getInstance().getVersaoMentorDAO());
        if (v == null) {
            return;
        }

        ServidorClienteRestAtua s = new ServidorClienteRestAtua();
        // The date and user are taken at the moment of adding, not at save time.
        s.setDataCadastro(new Date());
        s.setUsuario(getLoggedUsuario());
        s.setVersaoMentor(v);
        s.setServidorCliente(ser);
        // The restriction is added to the table only; the server is linked through
        // setServidorCliente, but its list of restrictions is not changed here.
        tblRestricoesAtualizacao.addRow(s);
    }

    /**
     * Component fields created in initComponents; the table, text field and combo fields are the
     * ones read and written by the logic above.
     */
    private ContatoButton btnAddGrEmpresasFiliais;
    private ContatoSearchButton btnAddRestricao;
    private ContatoButton btnAdicionarConfiguracao;
    private ContatoButton btnAdicionarServidor;
    private ContatoButton btnCriptografar;
    private ContatoButton btnGerarSemente;
    private ContatoButton btnListar;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemGrEmpresasFiliais;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverConfiguracao;
    private ContatoDeleteButton btnRemoverServidor;
    private ContatoComboBox cmbSGBD;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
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
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblNomeFantasia1;
    private ContatoLabel lblNomeFantasia2;
    private ContatoLabel lblNomeFantasia3;
    private ContatoLabel lblNomeFantasia4;
    private ContatoLabel lblNomeFantasia5;
    private ContatoLabel lblStatus;
    private SearchEntityFrame pnlClienteContSistemas;
    private ContatoPanel pnlDetalhesServidor;
    private ContatoTabbedPane tabDadosCliente;
    private ContatoTable tblConfiguracoes;
    private ContatoTable tblGrupoEmpresasFiliais;
    private ContatoTable tblLogsAtualizacoes;
    private ContatoTable tblRestricoesAtualizacao;
    private ContatoTable tblServidores;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtMacAddress;
    private ContatoTextField txtNomeServidor;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtSemente;
    private ContatoTextField txtSenha;
    private ContatoTextField txtSenhaBD;
    private ContatoTextField txtSenhaBDServidor;
    private ContatoTextField txtUsuario;
    private ContatoTextField txtUsuarioBD;
    private ContatoTextField txtUsuarioServidorBD;
    private ContatoTextField txtVersaoSGBD;
}
