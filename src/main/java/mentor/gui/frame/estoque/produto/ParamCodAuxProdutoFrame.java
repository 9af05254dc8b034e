/*
 * Edits a record that defines how an auxiliary product code is built: an ordered list of
 * components in tblCodigos whose masks are joined into the read-only formula field, plus lists of
 * Especie and SubEspecie rows that each carry a conteudo value. The constructor builds the
 * widgets, swaps in the real table models and then wires every button to actionPerformed, which
 * sends each click to an add, remove, move or rebuild helper. currentObjectToScreen fills the
 * screen from the held ParamCodAuxProduto, with components sorted by their stored indice.
 * screenToCurrentObject builds a fresh object, numbering the components by row order and linking
 * every row back to it. isValidBeforeSave reads currentObject, so it checks whatever
 * screenToCurrentObject last built.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.ParamCodAuxProduto;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoEspecie;
import com.touchcomp.basementor.model.vo.ParamCodAuxProdutoSubEspecie;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TipoParamCodAuxProduto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.model.ParamCodAuxProdutoEspecieColumnModel;
import mentor.gui.frame.estoque.produto.model.ParamCodAuxProdutoEspecieTableModel;
import mentor.gui.frame.estoque.produto.model.ParamCodAuxProdutoSubEspecieColumnModel;
import mentor.gui.frame.estoque.produto.model.ParamCodAuxProdutoSubEspecieTableModel;
import mentor.gui.frame.estoque.produto.model.TipoParamCodAuxProdutoColumnModel;
import mentor.gui.frame.estoque.produto.model.TipoParamCodAuxProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen panel that takes part in the BasePanel load, save and clear cycle and also serves as the
 * ActionListener for all of its buttons.
 */
public class ParamCodAuxProdutoFrame extends BasePanel implements ActionListener {

    /**
     * Last-update timestamp of the loaded record. No widget shows it, so it is held here by
     * currentObjectToScreen and written back unchanged by screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarEspecie;
    private ContatoButton btnAdicionarSubEspecie;
    private ContatoButton btnCarregarFormula;
    private ContatoButton btnParaBaixo;
    private ContatoButton btnParaCima;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverEspecie;
    private ContatoButton btnRemoverSubEspecie;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Ordered formula components. The row order becomes each component's indice on save and is
     * also the order in which gerarFormula joins the masks.
     */
    private ContatoTable tblCodigos;
    /**
     * Rows of ParamCodAuxProdutoEspecie; each Especie may appear once, which addEspecieToTable
     * enforces.
     */
    private ContatoTable tblEspecie;
    /**
     * Rows of ParamCodAuxProdutoSubEspecie; each SubEspecie may appear once, which
     * addSubEspecieToTable enforces.
     */
    private ContatoTable tblSubEspecie;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    /**
     * Set read-only in initFields; its text changes only through gerarFormula or when a record is
     * loaded.
     */
    private ContatoTextField txtFormula;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initComponents creates the widgets and placeholder models, initTable replaces
     * those models, and initFields registers listeners on buttons that would still be null before
     * initComponents.
     */
    public ParamCodAuxProdutoFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Replaces the placeholder DefaultTableModel of each table with a typed model over an empty
     * list, so the later casts to StandardTableModel and to the row classes hold.
     */
    private void initTable() {
        tblEspecie.setModel(new ParamCodAuxProdutoEspecieTableModel(new LinkedList()));
        tblEspecie.setColumnModel(new ParamCodAuxProdutoEspecieColumnModel());
        tblEspecie.setReadWrite();

        tblSubEspecie.setModel(new ParamCodAuxProdutoSubEspecieTableModel(new ArrayList()));
        tblSubEspecie.setColumnModel(new ParamCodAuxProdutoSubEspecieColumnModel());
        tblSubEspecie.setReadWrite();

        // The component table's model is subclassed so that any cell edit rebuilds the formula at
        // once; adding, removing or moving rows does not pass through here.
        tblCodigos.setModel(new TipoParamCodAuxProdutoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                // Runs after super.setValueAt stores the new value, so the rebuilt formula already
                // sees the edited mask.
                gerarFormula();
            }
        }
        );
        tblCodigos.setColumnModel(new TipoParamCodAuxProdutoColumnModel());
        tblCodigos.setReadWrite();
    }

    /**
     * Every button shares this panel as its listener, and actionPerformed tells them apart by
     * event source.
     */
    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarEspecie.addActionListener(this);
        btnAdicionarSubEspecie.addActionListener(this);
        btnRemoverEspecie.addActionListener(this);
        btnRemoverSubEspecie.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnParaBaixo.addActionListener(this);
        btnCarregarFormula.addActionListener(this);
        // The formula is derived only from the component masks, so direct typing is blocked.
        txtFormula.setReadOnly();
        txtDescricao.setColuns(100);
    }


    /**
     * Builds the layout on a GridBagLayout: identifier and registration date on row 1, description
     * label and field on rows 2 and 3, formula label on row 4, formula plus the Recarregar button
     * on row 5, the component table with its button column on row 6 and the SubEspécie/Espécie
     * tabs on row 8.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        jLabel1 = new ContatoLabel();
        txtFormula = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblCodigos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnParaCima = new ContatoButton();
        btnParaBaixo = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarSubEspecie = new ContatoButton();
        btnRemoverSubEspecie = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblSubEspecie = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnAdicionarEspecie = new ContatoButton();
        btnRemoverEspecie = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblEspecie = new ContatoTable();
        btnCarregarFormula = new ContatoButton();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 70, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtFormula, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(800, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(800, 200));

        // Placeholder model only; initTable swaps it for TipoParamCodAuxProdutoTableModel before
        // the screen is used.
        tblCodigos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblCodigos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 20));
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnParaCima.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageUp()));
        btnParaCima.setText("Para Cima");
        btnParaCima.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(btnParaCima, gridBagConstraints);

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDown()));
        btnParaBaixo.setText("Para Baixo");
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(120, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(btnParaBaixo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 250));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 250));

        contatoPanel2.setPreferredSize(new java.awt.Dimension(692, 402));

        btnAdicionarSubEspecie.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarSubEspecie.setText("Adicionar");
        btnAdicionarSubEspecie.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarSubEspecie.setPreferredSize(new java.awt.Dimension(120, 20));
        contatoPanel4.add(btnAdicionarSubEspecie, new java.awt.GridBagConstraints());

        btnRemoverSubEspecie.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSubEspecie.setText("Remover");
        btnRemoverSubEspecie.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverSubEspecie.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnRemoverSubEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(600, 402));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(600, 402));

        tblSubEspecie.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblSubEspecie);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        // SubEspécie is added first, so it is the tab shown when the screen opens.
        contatoTabbedPane1.addTab("SubEspécie", contatoPanel2);

        contatoPanel3.setMinimumSize(new java.awt.Dimension(600, 200));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(600, 200));

        btnAdicionarEspecie.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarEspecie.setText("Adicionar");
        btnAdicionarEspecie.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarEspecie.setPreferredSize(new java.awt.Dimension(120, 20));
        contatoPanel5.add(btnAdicionarEspecie, new java.awt.GridBagConstraints());

        btnRemoverEspecie.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEspecie.setText("Remover");
        btnRemoverEspecie.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverEspecie.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnRemoverEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel5, gridBagConstraints);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(600, 402));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(600, 402));

        tblEspecie.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblEspecie);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("Espécie", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The Recarregar button rebuilds the formula through actionPerformed and gerarFormula,
        // which is needed after rows are added, removed or moved.
        btnCarregarFormula.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarFormula.setText("Recarregar");
        btnCarregarFormula.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCarregarFormula.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 3, 0);
        add(btnCarregarFormula, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(450, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Fórmula");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    /**
     * Copies the held record onto the screen; with no current object nothing is touched.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParamCodAuxProduto vo = (ParamCodAuxProduto) currentObject;
            // A record without identifier leaves the identifier field as it was instead of writing
            // a null into it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtFormula.setText(vo.getFormula());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // Components are shown in ascending indice order, matching the order
            // screenToCurrentObject stored them in, so a saved formula reloads with the same
            // sequence.
            List codigos = getListaCrescente(vo.getTipoParamCodAuxProduto());
            tblCodigos.addRows(codigos, false);
            tblEspecie.addRows(vo.getEspecies(), false);
            tblSubEspecie.addRows(vo.getSubEspecies(), false);
            txtDescricao.setText(vo.getDescricao());
        }
    }

    /**
     * Builds a new ParamCodAuxProduto from the screen on every call instead of editing the loaded
     * one, and then makes it the current object.
     */
    @Override
    public void screenToCurrentObject() {
        ParamCodAuxProduto vo = new ParamCodAuxProduto();
        // An identifier is set only when the field holds a positive number; blank or 0 leaves it
        // unset.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0l)) {
            vo.setIdentificador(txtIdentificador.getIdentificador());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFormula(txtFormula.getText());
        // Each helper stamps the back-reference to vo on the row objects held by its table before
        // returning that table's rows, so every child row points at this new record.
        vo.setTipoParamCodAuxProduto(getTipoParamCodAuxProduto(vo));
        vo.setEspecies(getParamCodAuxProdutoEspecies(vo));
        vo.setSubEspecies(getParamCodAuxProdutoSubEspecies(vo));
        vo.setDescricao(txtDescricao.getText());
        // isValidBeforeSave casts this field, so it checks exactly the object assembled here.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamCodAuxProduto();
    }

    @Override
    public void getFirstFocus() {
        tblCodigos.requestFocus();
    }

    /**
     * Compares the event source against each button in turn; a source matching none of them does
     * nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            adicionarCodigo();
        } else if (e.getSource().equals(btnRemover)) {
            removerCodigo();
        } else if (e.getSource().equals(btnAdicionarEspecie)) {
            adicionarEspecie();
        } else if (e.getSource().equals(btnRemoverEspecie)) {
            removerEspecie();
        } else if (e.getSource().equals(btnAdicionarSubEspecie)) {
            adicionarSubEspecie();
        } else if (e.getSource().equals(btnRemoverSubEspecie)) {
            removerSubspecie();
        } else if (e.getSource().equals(btnParaBaixo)) {
            moverParaBaixo();
        } else if (e.getSource().equals(btnParaCima)) {
            moverParaCima();
        } else if (e.getSource().equals(btnCarregarFormula)) {
            gerarFormula();
        }

    }

    /**
     * Opens a finder over Especie and passes whatever the user picked to the duplicate-aware add.
     */
    private void adicionarEspecie() {
        List especies = FinderFrame.find(CoreDAOFactory.getInstance().getDAOEspecie());
        addEspecieToTable(especies);
    }

    /**
     * Wraps each picked Especie in a new ParamCodAuxProdutoEspecie unless that Especie is already
     * in the table. Example: the table holds A and the finder returns A and B; only B is added and
     * the info message appears because A was skipped.
     */
    private void addEspecieToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblEspecie.getModel();
        boolean achou = false;
        // achou marks a duplicate for the current item only; flag stays true once any item was
        // skipped and decides whether the message is shown.
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            Especie e = (Especie) obj;
            for (Object o : model.getObjects()) {
                ParamCodAuxProdutoEspecie gc = (ParamCodAuxProdutoEspecie) o;
                // Duplicates are found through Especie.equals against the Especie inside each
                // existing row.
                if (gc.getEspecie().equals(e)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ParamCodAuxProdutoEspecie p = new ParamCodAuxProdutoEspecie();
                p.setEspecie(e);
                lista.add(p);
            }
            // Reset so the next picked item is judged on its own.
            achou = false;
        }

        // New rows are added in one call after the loop, so the check above compares only against
        // rows present before this call.
        model.addRows(lista, true);
        if (flag) {
            DialogsHelper.showInfo("Algumas Espécies não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Same flow as adicionarEspecie, using the SubEspecie finder.
     */
    private void adicionarSubEspecie() {
        List subEspecies = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSubEspecie());
        addSubEspecieToTable(subEspecies);
    }

    /**
     * Mirror of addEspecieToTable for SubEspecie: each pick is wrapped in a
     * ParamCodAuxProdutoSubEspecie unless an existing row already holds an equal SubEspecie, and
     * one message reports any skipped picks.
     */
    private void addSubEspecieToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblSubEspecie.getModel();
        boolean achou = false;
        boolean flag = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            SubEspecie e = (SubEspecie) obj;
            for (Object o : model.getObjects()) {
                ParamCodAuxProdutoSubEspecie gc = (ParamCodAuxProdutoSubEspecie) o;
                if (gc.getSubEspecie().equals(e)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }
            if (!achou) {
                ParamCodAuxProdutoSubEspecie p = new ParamCodAuxProdutoSubEspecie();
                p.setSubEspecie(e);
                lista.add(p);
            }
            achou = false;
        }
        model.addRows(lista, true);
        if (flag) {
            DialogsHelper.showInfo("Algumas Sub-Espécies não puderam ser adicionadas pois já existem na tabela!");
        }
    }

    /**
     * Removes the selected Especie rows; the formula is unaffected because these rows do not take
     * part in it.
     */
    private void removerEspecie() {
        this.tblEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerSubspecie() {
        this.tblSubEspecie.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Numbers the components by their current row position, starting at 0. Example: rows X, Y, Z
     * get indice 0, 1 and 2, which getListaCrescente uses to restore this order on load.
     */
    private List<TipoParamCodAuxProduto> getTipoParamCodAuxProduto(ParamCodAuxProduto vo) {
        short indice = 0;
        for (Object o : this.tblCodigos.getObjects()) {
            TipoParamCodAuxProduto t = (TipoParamCodAuxProduto) o;
            t.setIndice(indice);
            t.setParamCodAuxProduto(vo);
            indice++;
        }

        return this.tblCodigos.getObjects();
    }

    /**
     * Links each Especie row to the record being built; the rows themselves are not otherwise
     * changed.
     */
    private List<ParamCodAuxProdutoEspecie> getParamCodAuxProdutoEspecies(ParamCodAuxProduto vo) {
        for (Object o : this.tblEspecie.getObjects()) {
            ParamCodAuxProdutoEspecie t = (ParamCodAuxProdutoEspecie) o;
            t.setParamCodAuxProduto(vo);
        }
        return this.tblEspecie.getObjects();
    }

    /**
     * Links each SubEspecie row to the record being built, as for Especie.
     */
    private List<ParamCodAuxProdutoSubEspecie> getParamCodAuxProdutoSubEspecies(ParamCodAuxProduto vo) {
        for (Object o : this.tblSubEspecie.getObjects()) {
            ParamCodAuxProdutoSubEspecie t = (ParamCodAuxProdutoSubEspecie) o;
            t.setParamCodAuxProduto(vo);
        }
        return this.tblSubEspecie.getObjects();
    }

    /**
     * After the base class clears the fields, the registration date is set to today, so a new
     * record starts dated now.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Adds an empty component row; its mask and type are filled by editing cells, and each such
     * edit rebuilds the formula.
     */
    private void adicionarCodigo() {
        TipoParamCodAuxProduto t = new TipoParamCodAuxProduto();
        this.tblCodigos.addRow(t);
    }

    /**
     * Rows go without rebuilding the formula; the Recarregar button brings it back in line.
     */
    private void removerCodigo() {
        this.tblCodigos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Changes the component order, which changes both the saved indice values and the formula
     * order, but the formula text updates only on the next cell edit or Recarregar.
     */
    private void moverParaCima() {
        this.tblCodigos.moveUpSelectedRow();
    }

    private void moverParaBaixo() {
        this.tblCodigos.moveDownSelectedRow();
    }

    /**
     * Joins the masks of all components in table order with nothing between them. Example: masks
     * "AA", "999" and "X" give the formula "AA999X"; an empty table gives an empty formula.
     */
    private void gerarFormula() {
        String formula = "";
        for (Object o : this.tblCodigos.getObjects()) {
            TipoParamCodAuxProduto t = (TipoParamCodAuxProduto) o;
            formula += t.getMascara();

        }
        this.txtFormula.setText(formula);
    }

    /**
     * Checks the object built by screenToCurrentObject, stopping at the first problem found,
     * showing its message and moving focus to the field or table involved.
     */
    @Override
    public boolean isValidBeforeSave() {
        ParamCodAuxProduto vo = (ParamCodAuxProduto) currentObject;
        Boolean retValue = true;

        // The formula must be present; since it is built from the masks, this fails when no
        // component has contributed any text.
        retValue = TextValidation.validateRequired(vo.getFormula());
        if (!retValue) {
            DialogsHelper.showError("Campo Fórmula é Obrigatório!");
            txtFormula.requestFocus();
            return false;
        }

        // At least one component is required; an empty table is rejected here before the per-row
        // checks.
        if ((vo.getTipoParamCodAuxProduto() == null) || (vo.getTipoParamCodAuxProduto().isEmpty())) {
            DialogsHelper.showError("Informe os componentes que irão compor a fórmula!");
            tblCodigos.requestFocus();
            return false;
        }

        // Per-row checks run in a fixed order, and the type check must come before the identifier
        // comparisons below, which call getIdentificador on the type.
        for (TipoParamCodAuxProduto t : vo.getTipoParamCodAuxProduto()) {
            retValue = TextValidation.validateRequired(t.getMascara());
            if (!retValue) {
                DialogsHelper.showError("O campo Máscara é obrigatório para todos os itens que compõem a fórmula!");
                tblCodigos.requestFocus();
                return false;
            }

            retValue = t.getTipoVariavelCodAuxProduto() != null;
            if (!retValue) {
                DialogsHelper.showError("O campo Tipo é obrigatório para todos os itens que compõem a fórmula!");
                tblCodigos.requestFocus();
                return false;
            }

            // A component whose type identifier is 1 needs a non-empty fixed content.
            if ((t.getTipoVariavelCodAuxProduto().getIdentificador().equals(1l)) && ((t.getVariavelFixa() == null) || t.getVariavelFixa().isEmpty())) {
                DialogsHelper.showError("Para o tipo Variável/Letra da composição da fórmula é obrigatório preencher o conteúdo fixo!");
                tblCodigos.requestFocus();
                return false;

            }

            // A component marked fixed must also carry fixed content, so the length comparison
            // below never reads a null value.
            if ((t.getFixo() == 1) && ((t.getVariavelFixa() == null) || t.getVariavelFixa().isEmpty())) {
                DialogsHelper.showError("Se o campo que compõem a fórmula for fixo, informe o conteúdo fixo!");
                tblCodigos.requestFocus();
                return false;
            }

            if (t.getFixo() == 1) {
                // Lengths are compared after trimming. Example: mask "XXX" with fixed content "AB"
                // gives 3 against 2 and is rejected, while "AB " against mask "XX" passes as 2
                // against 2.
                if (t.getMascara().trim().length() != t.getVariavelFixa().trim().length()) {
                    DialogsHelper.showError("O conteúdo fixo informado não está igual a máscara declarada para ele!");
                    tblCodigos.requestFocus();
                    return false;
                }
            }
            // A component whose type identifier is 5 needs a TipoCaracteristicaProduto.
            if ((t.getTipoVariavelCodAuxProduto().getIdentificador().equals(5l)) && (t.getTipoCaracteristicaProduto() == null)) {
                DialogsHelper.showError("Para o tipo Tipo Caracteristica Produto da composição da fórmula é obrigatório preencher um Tipo de Caracteristica!");
                tblCodigos.requestFocus();
                return false;
            }
        }

        // Only a null conteudo is rejected; a null or empty Especie list skips the check.
        if ((vo.getEspecies() != null) && (!vo.getEspecies().isEmpty())) {
            for (ParamCodAuxProdutoEspecie p : vo.getEspecies()) {
                if ((p.getConteudo() == null)) {
                    DialogsHelper.showError("Informe o conteúdo para todas as Espécies!");
                    tblEspecie.requestFocus();
                    return false;
                }
            }
        }
        // Same conteudo rule for SubEspecie rows.
        if ((vo.getSubEspecies() != null) && (!vo.getSubEspecies().isEmpty())) {
            for (ParamCodAuxProdutoSubEspecie p : vo.getSubEspecies()) {
                if ((p.getConteudo() == null)) {
                    DialogsHelper.showError("Informe o conteúdo para todas as Sub-Espécies!");
                    tblSubEspecie.requestFocus();
                    return false;
                }
            }
        }

        // Reaching here means every component passed, and the last value written to retValue in
        // the loop was the type check, which was true.
        return retValue;
    }

    /**
     * Sorts the given list in place by indice, from lowest to highest, and returns that same list;
     * null in gives null out.
     */
    private List getListaCrescente(List<TipoParamCodAuxProduto> tipos) {
        if (tipos != null) {

            Collections.sort(tipos, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    TipoParamCodAuxProduto tipo1 = (TipoParamCodAuxProduto) o1;
                    TipoParamCodAuxProduto tipo2 = (TipoParamCodAuxProduto) o2;

                    Short indice1 = tipo1.getIndice();
                    Short indice2 = tipo2.getIndice();

                    // Ascending order: components with indice 2, 0 and 1 come back as 0, 1 and 2.
                    return indice1.compareTo(indice2);
                }
            });

            return tipos;
        }

        return null;
    }

}
