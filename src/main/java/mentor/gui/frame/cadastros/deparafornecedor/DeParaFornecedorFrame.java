/*
 * Edits one supplier mapping record (DeParaFornecedor) in a Swing form. The header holds an
 * identifier, a registration date, a description, one main supplier chosen only from active
 * suppliers, and an entry and an exit operation nature. Four tabs hold child rows: product
 * mappings, company and stock-center pairs, companies, and suppliers. Data moves in two steps:
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a new record from them and links every child row back to it; isValidBeforeSave then checks that
 * new record. afterShow must fill both nature combos first, and it stops the form with a
 * FrameDependenceException when either list is empty.
 */
package mentor.gui.frame.cadastros.deparafornecedor;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedorEmpresa;
import com.touchcomp.basementor.model.vo.DeParaFornecedorForn;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorCentroEstoqueColumnModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorCentroEstoqueTableModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorEmpresaColumnModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorEmpresaTableModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorFornColumnModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorFornTableModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorItemColumnModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorItemTableModel;
import mentor.gui.frame.cadastros.deparafornecedor.pesquisaAvancada.PesquisaAvancadaDeParaFornecedorFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The form extends BasePanel, which drives the load, clear and save calls overridden below.
 * Implementing OptionMenuClass adds an options menu, served by getOptions and processOption, whose
 * only entry opens an advanced search window.
 */
public class DeParaFornecedorFrame extends BasePanel implements OptionMenuClass {

    /**
     * No widget shows the update timestamp, so this field carries it from currentObjectToScreen to
     * screenToCurrentObject and saving keeps it. clearScreen sets it back to null, so a new record
     * starts without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only in afterShow, to log a failed operation-nature search before it is wrapped into a
     * FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * The order matters here. initComponents creates every table with a placeholder
     * DefaultTableModel, and the four init calls that follow swap in the real table and column
     * models. If the init calls ran earlier, the tables would not exist yet.
     */
    public DeParaFornecedorFrame() {
        initComponents();
        initTableCentroEstoque();
        initTableItens();
        initTableFornecedor();
        initTableEmpresa();
        // Limits the main supplier search to rows whose "ativo" field equals the SIM constant's
        // value, so inactive suppliers cannot be picked in the header. The suppliers tab is not
        // limited this way, because adicionarFornecedores uses a separate finder.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor(),
                Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
    }

    /**
     * The model starts from a null list and gets its rows later from currentObjectToScreen or
     * adicionarDeParaCentroEstoque. setReadWrite is called after the models are set, as in the
     * other three init methods.
     */
    private void initTableCentroEstoque() {
        tblDeParaCentroEstoque.setModel(new DeParaFornecedorCentroEstoqueTableModel(null));
        tblDeParaCentroEstoque.setColumnModel(new DeParaFornecedorCentroEstoqueColumnModel());
        // Lets the user edit the company and stock-center cells directly. isValidBeforeSave later
        // checks that both are filled on every row.
        tblDeParaCentroEstoque.setReadWrite();
    }

    /**
     * Same setup as the stock-center table, for the list of extra suppliers. Rows arrive only
     * through adicionarFornecedores or a loaded record.
     */
    private void initTableFornecedor() {
        tblFornecedores.setModel(new DeParaFornecedorFornTableModel(null));
        tblFornecedores.setColumnModel(new DeParaFornecedorFornColumnModel());
        tblFornecedores.setReadWrite();
    }

    /**
     * Same setup, for the companies list. Rows arrive only through adicionarEmpresas or a loaded
     * record.
     */
    private void initTableEmpresa() {
        tblEmpresas.setModel(new DeParaFornecedorEmpresaTableModel(null));
        tblEmpresas.setColumnModel(new DeParaFornecedorEmpresaColumnModel());
        tblEmpresas.setReadWrite();
    }

    /**
     * Unlike the other three tables, this model starts from an empty ArrayList instead of null. It
     * is also subclassed, so that every cell write redraws the whole table and not only the edited
     * cell.
     */
    private void initTableItens() {
        tblDeParaItem.setModel(new DeParaFornecedorItemTableModel(new ArrayList<DeParaFornecedorItem>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The parent model stores the value first, and only then is the table redrawn, so
                // the repaint shows the new value.
                super.setValueAt(aValue, row, column);
                tblDeParaItem.repaint();
            }
        });
        tblDeParaItem.setColumnModel(new DeParaFornecedorItemColumnModel());
        tblDeParaItem.setReadWrite();
        /* Cria um botão para Seleção de Produto*/
        ContatoButtonColumn bt = new ContatoButtonColumn(tblDeParaItem, 3, "Pesq. Produto Saida");
        // The cast assumes the model set just above implements ContatoButtonColumnListener.
        // Running this before setModel would hand the listener to the placeholder
        // DefaultTableModel from initComponents, and the cast would throw ClassCastException.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblDeParaItem.getModel());

        bt = new ContatoButtonColumn(tblDeParaItem, 7, "Pesq. Produto Entrada");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblDeParaItem.getModel());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        txtDataCadastro = new ContatoDateTextField();
        lblCodigo1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        pnlFornecedor = new SearchEntityFrame();
        cmbNaturezaOperacaoSaida = new ContatoComboBox();
        lblNaturezaOperacao2 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnAdicionarDeParaItem = new ContatoButton();
        btnRemDeParaItem = new ContatoButton();
        chcUtilizaProdutoDif = new ContatoCheckBox();
        jScrollPane9 = new JScrollPane();
        tblDeParaItem = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        btnAdicionarDeParaCentroEst = new ContatoButton();
        btnRemDeParaCentroEst = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblDeParaCentroEstoque = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarEmpresas = new ContatoButton();
        btnRemoverEmpresas = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel22 = new ContatoPanel();
        btnAdicionarFornecedores = new ContatoButton();
        btnRemoverFornecedores = new ContatoButton();
        jScrollPane12 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        lblCodigo1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        add(lblCodigo1, gridBagConstraints);

        // The identifier can't be typed. It is filled only from a loaded record, and
        // screenToCurrentObject copies it back only when it is above zero.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // This label sits in row 8, directly above cmbNaturezaOperacaoSaida in row 9. The field
        // named without a suffix, cmbNaturezaOperacao, is the entry combo under the label in row
        // 6.
        lblNaturezaOperacao.setText("Natureza de Operação (Saída) - Opcional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Condição de Pagamento");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        pnlFornecedor.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Spans 18 grid columns with a small horizontal weight, so the supplier search panel
        // stretches across the header instead of shrinking to its preferred width.
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        add(pnlFornecedor, gridBagConstraints);

        cmbNaturezaOperacaoSaida.setToolTipText("Selecione uma Condição de Pagamento");
        cmbNaturezaOperacaoSaida.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacaoSaida.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacaoSaida, gridBagConstraints);

        lblNaturezaOperacao2.setText("Natureza de Operação (Entrada)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblNaturezaOperacao2, gridBagConstraints);

        // The icon is read from the classpath, so /images/new.png must be there for the form to be
        // built. The same holds for delete.png on every Remover button.
        btnAdicionarDeParaItem.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarDeParaItem.setText("Adicionar");
        btnAdicionarDeParaItem.setMinimumSize(new Dimension(110, 20));
        btnAdicionarDeParaItem.setPreferredSize(new Dimension(110, 20));
        btnAdicionarDeParaItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarDeParaItemActionPerformed(evt);
            }
        });
        // Each tab uses the same pattern: a small button panel in row 1 of the tab, and the
        // table's scroll pane below it from row 2.
        contatoPanel19.add(btnAdicionarDeParaItem, new GridBagConstraints());

        btnRemDeParaItem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemDeParaItem.setText("Remover");
        btnRemDeParaItem.setMinimumSize(new Dimension(110, 20));
        btnRemDeParaItem.setPreferredSize(new Dimension(110, 20));
        btnRemDeParaItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemDeParaItemActionPerformed(evt);
            }
        });
        contatoPanel19.add(btnRemDeParaItem, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel2.add(contatoPanel19, gridBagConstraints);

        // When this box is ticked, isValidBeforeSave requires both an entry and an exit product on
        // every product row. When it is not ticked, product rows are not checked at all.
        chcUtilizaProdutoDif.setText("Produtos utilizados na saída são diferentes do produtos utilizados na entrada");
        contatoPanel2.add(chcUtilizaProdutoDif, new GridBagConstraints());

        jScrollPane9.setMinimumSize(new Dimension(25, 250));
        jScrollPane9.setPreferredSize(new Dimension(25, 250));

        // This four-row placeholder model exists only for the GUI builder. initTableItens replaces
        // it right after initComponents returns.
        tblDeParaItem.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblDeParaItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // Because of the tall grid height and the full weights, the scroll pane takes all the
        // spare space in the tab. Its 250-pixel preferred height keeps the table visible when the
        // window is small.
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(jScrollPane9, gridBagConstraints);

        // Tab order is Produtos, Centro Estoque, Empresas, Fornecedores, the same order in which
        // currentObjectToScreen fills most of the tables.
        contatoTabbedPane1.addTab("Produtos", contatoPanel2);

        btnAdicionarDeParaCentroEst.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarDeParaCentroEst.setText("Adicionar");
        btnAdicionarDeParaCentroEst.setMinimumSize(new Dimension(110, 20));
        btnAdicionarDeParaCentroEst.setPreferredSize(new Dimension(110, 20));
        btnAdicionarDeParaCentroEst.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarDeParaCentroEstActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnAdicionarDeParaCentroEst, new GridBagConstraints());

        btnRemDeParaCentroEst.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemDeParaCentroEst.setText("Remover");
        btnRemDeParaCentroEst.setMinimumSize(new Dimension(110, 20));
        btnRemDeParaCentroEst.setPreferredSize(new Dimension(110, 20));
        btnRemDeParaCentroEst.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemDeParaCentroEstActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnRemDeParaCentroEst, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel20, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(25, 250));
        jScrollPane10.setPreferredSize(new Dimension(25, 250));

        tblDeParaCentroEstoque.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblDeParaCentroEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("Centro Estoque", contatoPanel1);

        btnAdicionarEmpresas.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarEmpresas.setText("Adicionar");
        btnAdicionarEmpresas.setMinimumSize(new Dimension(110, 20));
        btnAdicionarEmpresas.setPreferredSize(new Dimension(110, 20));
        btnAdicionarEmpresas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarEmpresasActionPerformed(evt);
            }
        });
        contatoPanel21.add(btnAdicionarEmpresas, new GridBagConstraints());

        btnRemoverEmpresas.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEmpresas.setText("Remover");
        btnRemoverEmpresas.setMinimumSize(new Dimension(110, 20));
        btnRemoverEmpresas.setPreferredSize(new Dimension(110, 20));
        btnRemoverEmpresas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresasActionPerformed(evt);
            }
        });
        contatoPanel21.add(btnRemoverEmpresas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel5.add(contatoPanel21, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(25, 250));
        jScrollPane11.setPreferredSize(new Dimension(25, 250));

        tblEmpresas.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(jScrollPane11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The Empresas tab, and the Fornecedores tab below, nest their content in one more panel
        // with fill BOTH and weight 0.1, so the content still grows with the tab.
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel3);

        btnAdicionarFornecedores.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarFornecedores.setText("Adicionar");
        btnAdicionarFornecedores.setMinimumSize(new Dimension(110, 20));
        btnAdicionarFornecedores.setPreferredSize(new Dimension(110, 20));
        btnAdicionarFornecedores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarFornecedoresActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnAdicionarFornecedores, new GridBagConstraints());

        btnRemoverFornecedores.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverFornecedores.setText("Remover");
        btnRemoverFornecedores.setMinimumSize(new Dimension(110, 20));
        btnRemoverFornecedores.setPreferredSize(new Dimension(110, 20));
        btnRemoverFornecedores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverFornecedoresActionPerformed(evt);
            }
        });
        contatoPanel22.add(btnRemoverFornecedores, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel6.add(contatoPanel22, gridBagConstraints);

        jScrollPane12.setMinimumSize(new Dimension(25, 250));
        jScrollPane12.setPreferredSize(new Dimension(25, 250));

        tblFornecedores.setModel(new DefaultTableModel(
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
        jScrollPane12.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jScrollPane12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Fornecedores", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The tab pane alone takes the vertical space of the form, with weighty 1.0 and fill BOTH
        // in row 11. The header rows keep their natural height.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // This placeholder text stays only until a record is loaded, because currentObjectToScreen
        // overwrites it with the record's description.
        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Each button handler only passes the click on to a private method, or straight to the table,
     * so the logic lives outside the builder-managed code.
     */
    private void btnAdicionarDeParaItemActionPerformed(ActionEvent evt) {                                                       
        adicionarDeParaItem();
    }                                                      

    private void btnRemDeParaItemActionPerformed(ActionEvent evt) {                                                 
        removerDeParaItem();
    }                                                

    private void btnAdicionarDeParaCentroEstActionPerformed(ActionEvent evt) {                                                            
        adicionarDeParaCentroEstoque();
    }                                                           

    private void btnRemDeParaCentroEstActionPerformed(ActionEvent evt) {                                                      
        removerDeParaCentroEstoque();
    }                                                     

    private void btnAdicionarEmpresasActionPerformed(ActionEvent evt) {                                                     
        adicionarEmpresas();
    }                                                    

    private void btnRemoverEmpresasActionPerformed(ActionEvent evt) {                                                   
        // The company and supplier tables remove rows with the overload that takes no argument.
        // The stock-center and product tables, further down, pass true.
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }                                                  

    private void btnAdicionarFornecedoresActionPerformed(ActionEvent evt) {                                                         
        adicionarFornecedores();
    }                                                        

    private void btnRemoverFornecedoresActionPerformed(ActionEvent evt) {                                                       
        tblFornecedores.deleteSelectedRowsFromStandardTableModel();
    }                                                      

    @Override
    public void currentObjectToScreen() {
        DeParaFornecedor vo = (DeParaFornecedor) currentObject;
        if (vo != null) {
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Selecting the record's nature in a combo works only if an equal object is in the
            // list that afterShow loaded. Otherwise the combo's selection does not move to it.
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbNaturezaOperacaoSaida.setSelectedItem(vo.getNaturezaOperacaoSaida());
            pnlFornecedor.setAndShowCurrentObject(vo.getFornecedor());
            // Each child collection of the record is handed to its table with false as the second
            // argument. The checkbox flag and the description are loaded between these calls.
            tblDeParaCentroEstoque.addRows(vo.getCentroEstoques(), false);
            tblDeParaItem.addRows(vo.getItens(), false);
            chcUtilizaProdutoDif.setSelectedFlag(vo.getUtilizaProdutoDiferente());
            txtDescricao.setText(vo.getDescricao());
            tblFornecedores.addRows(vo.getFornecedores(), false);
            tblEmpresas.addRows(vo.getEmpresas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        DeParaFornecedor vo = new DeParaFornecedor();
        // A zero or empty identifier is left unset, so the record is handled as new. For example,
        // an identifier of 15 is copied, while 0 or null is not.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        // The exit combo may have no selection (afterShow sets index -1). In that case null is
        // stored, which the "Opcional" label allows.
        vo.setNaturezaOperacaoSaida((NaturezaOperacao) cmbNaturezaOperacaoSaida.getSelectedItem());
        vo.setCentroEstoques(tblDeParaCentroEstoque.getObjects());
        // Each child row gets the new vo as its parent. Without this, rows would still point to an
        // earlier parent, or to none at all if they were added on an empty form. The same is done
        // for items, suppliers and companies below.
        vo.getCentroEstoques().forEach(item -> item.setDeParaFornecedor(vo));
        vo.setItens(tblDeParaItem.getObjects());
        vo.getItens().forEach(item -> item.setDeParaFornecedor(vo));
        vo.setFornecedores(tblFornecedores.getObjects());
        vo.getFornecedores().forEach(item -> item.setDeParaFornecedor(vo));
        vo.setEmpresas(tblEmpresas.getObjects());
        vo.getEmpresas().forEach(item -> item.setDeParaFornecedor(vo));
        // The checkbox flag is stored as the value that isValidBeforeSave compares with (short) 1.
        vo.setUtilizaProdutoDiferente(chcUtilizaProdutoDif.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        // Replaces currentObject, so code that read the old object before this call still holds
        // the earlier record.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The persistence calls that BasePanel makes for this form go through the DeParaFornecedor
        // DAO.
        return CoreDAOFactory.getInstance().getDAODeParaFornecedor();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the description field, because the identifier is read-only and the date is
        // filled by default.
        txtDescricao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        Collection lista = null;
        //SETA A NATUREZA DE OPERAÇÃO DE ENTRADA
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            // The service error is logged with its stack trace before being wrapped. The wrapped
            // message is the fixed text followed directly by the service message, with no
            // separator.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            // A DefaultComboBoxModel built from a non-empty array selects its first element, so
            // the entry nature defaults to the first active entry nature found.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
            //SETA A NATUREZA DE OPERAÇÃO DE SAIDA
            try {
                lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva(StaticObjects.getLogedEmpresa());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
            }
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel modelSaida = new DefaultComboBoxModel(lista.toArray());
                cmbNaturezaOperacaoSaida.setModel(modelSaida);
                // Unlike the entry combo, the exit combo is cleared to no selection, so a new
                // record has no exit nature until the user picks one.
                cmbNaturezaOperacaoSaida.setSelectedIndex(-1);
            } else {
                throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as naturezas de operação de saída!"));
            }
        } else {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro, cadastre as naturezas de operação de entrada!"));
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        DeParaFornecedor vo = (DeParaFornecedor) currentObject;
        if (vo.getFornecedor() == null) {
            DialogsHelper.showError("Primeiro, informe o Fornecedor!");
            pnlFornecedor.requestFocus();
            return false;
        }
        // An empty stock-center list passes this check. Only rows that exist must have both a
        // company and a stock center.
        for (DeParaFornecedorCentroEstoque d : vo.getCentroEstoques()) {
            if (d.getEmpresa() == null) {
                DialogsHelper.showError("Primeiro, informe a Empresa para cada Centro de Estoque!");
                tblDeParaCentroEstoque.requestFocus();
                return false;
            }
            if (d.getCentroEstoque() == null) {
                DialogsHelper.showError("Primeiro, informe o Centro de Estoque para cada Empresa!");
                tblDeParaCentroEstoque.requestFocus();
                return false;
            }
        }
        // The flag is compared with a boxed short 1, so any other value, including 0, skips the
        // product checks completely.
        if (vo.getUtilizaProdutoDiferente().equals((short) 1)) {
            for (DeParaFornecedorItem d : vo.getItens()) {
                if ((d.getProdutoEntrada() == null) || (d.getProdutoSaida() == null)) {
                    DialogsHelper.showError("Se informado os produtos, devem ser informados os produtos de entrada e saída!");
                    tblDeParaItem.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    private void adicionarDeParaCentroEstoque() {
        // Adds a blank row to fill in the table. Its parent link is set later, in
        // screenToCurrentObject.
        DeParaFornecedorCentroEstoque d = new DeParaFornecedorCentroEstoque();
        tblDeParaCentroEstoque.addRow(d);
    }

    private void removerDeParaCentroEstoque() {
        // Passes true, unlike the company and supplier removers, which call the overload with no
        // argument.
        tblDeParaCentroEstoque.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarDeParaItem() {
        // The new row points to the form's current object for now. screenToCurrentObject replaces
        // that link with the new record it builds.
        DeParaFornecedorItem d = new DeParaFornecedorItem();
        d.setDeParaFornecedor((DeParaFornecedor) getCurrentObject());
        tblDeParaItem.addRow(d);
    }

    private void removerDeParaItem() {
        tblDeParaItem.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarFornecedores() {
        // Opens a multi-select finder on the supplier DAO and returns the chosen suppliers. It
        // uses DAOFactory, not the CoreDAOFactory finder of the main supplier panel, so inactive
        // suppliers are not filtered out here.
        List<Fornecedor> fornecedores = finderLista(DAOFactory.getInstance().getDAOFornecedor());

        List<DeParaFornecedorForn> aux = tblFornecedores.getObjects();
        for(Fornecedor forn : fornecedores){
            // A supplier is skipped when any existing row already holds one that isEquals matches.
            // For example, with supplier A in the table and A and B chosen, only a row for B is
            // added.
            Optional<DeParaFornecedorForn> found = aux.stream().filter(i -> isEquals(forn, i.getFornecedor())).findFirst();
            if(!found.isPresent()){
                DeParaFornecedorForn d = new DeParaFornecedorForn();
                d.setFornecedor(forn);
                tblFornecedores.addRow(d);
            }
        }
    }

    private void adicionarEmpresas() {
        // Works the same way as adicionarFornecedores, for companies. It opens a finder on the
        // company DAO and appends one row for each chosen company that no existing row holds.
        List<Empresa> empresas = finderLista(DAOFactory.getInstance().getDAOEmpresa());
        List<DeParaFornecedorEmpresa> aux = tblEmpresas.getObjects();
        for (Empresa emp : empresas) {
            // Uses the same duplicate check through isEquals. Companies already in the table are
            // left untouched, and new ones are appended in the order the finder returned them.
            Optional<DeParaFornecedorEmpresa> found = aux.stream().filter(i -> isEquals(emp, i.getEmpresa())).findFirst();
            if (!found.isPresent()) {
                DeParaFornecedorEmpresa d = new DeParaFornecedorEmpresa();
                d.setEmpresa(emp);
                tblEmpresas.addRow(d);
            }
        }
    }

    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Busca Avancada"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 0 does nothing.
        if (option.getIdOption() == 0) {
            abrirFrameBuscaAvancada();
        }
    }

    private void abrirFrameBuscaAvancada() {
        // Reuses the window returned by RelatoriosBaseFrame.getInstance, adds the advanced search
        // panel to it with a reference to this form, sizes it to 900 by 800, and centers it on the
        // screen, since setLocationRelativeTo(null) centers the window.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Busca Avançada", new PesquisaAvancadaDeParaFornecedorFrame(this, relatorio));
        relatorio.setSize(900, 800);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    // Variables declaration - do not modify                     
    private ContatoButton btnAdicionarDeParaCentroEst;
    private ContatoButton btnAdicionarDeParaItem;
    private ContatoButton btnAdicionarEmpresas;
    private ContatoButton btnAdicionarFornecedores;
    private ContatoButton btnRemDeParaCentroEst;
    private ContatoButton btnRemDeParaItem;
    private ContatoButton btnRemoverEmpresas;
    private ContatoButton btnRemoverFornecedores;
    private ContatoCheckBox chcUtilizaProdutoDif;
    /**
     * Holds the entry natures, under the "(Entrada)" label. afterShow loads it and selects the
     * first item.
     */
    private ContatoComboBox cmbNaturezaOperacao;
    /**
     * Holds the exit natures, which may stay unselected. afterShow sets its selection to index -1.
     */
    private ContatoComboBox cmbNaturezaOperacaoSaida;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNaturezaOperacao2;
    /**
     * The main supplier of the record, which isValidBeforeSave requires. It is separate from
     * tblFornecedores, which lists extra suppliers.
     */
    private SearchEntityFrame pnlFornecedor;
    private ContatoTable tblDeParaCentroEstoque;
    /**
     * The product mapping table, whose button columns at indexes 3 and 7 search for exit and entry
     * products.
     */
    private ContatoTable tblDeParaItem;
    private ContatoTable tblEmpresas;
    private ContatoTable tblFornecedores;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration                   

}
