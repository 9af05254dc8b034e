/*
 * A Swing editing panel for a survey record (Pesquisa), with header fields above three tabs of
 * child tables: questions with the default values of the selected question, user sectors, and
 * survey editions. currentObjectToScreen copies a loaded Pesquisa into the fields and tables.
 * screenToCurrentObject builds a new Pesquisa from them and links every child row back to it.
 * isValidBeforeSave then checks currentObject with ValidPesquisa. The constructor must call
 * initComponents before the table set-up methods, because those replace the placeholder models on
 * tables that initComponents creates. afterShow loads the survey-type combo and stops the panel
 * from opening if that load fails.
 */
package mentor.gui.frame.marketing.pesquisa;

import com.touchcomp.basementor.model.vo.EdicaoPesquisa;
import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.PesquisaSetorUsuario;
import com.touchcomp.basementor.model.vo.QuestaoPesquisa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.TipoPesquisa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.impl.pesquisa.ValidPesquisa;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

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
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.marketing.pesquisa.model.EdicaoPesquisaColumnModel;
import mentor.gui.frame.marketing.pesquisa.model.EdicaoPesquisaTableModel;
import mentor.gui.frame.marketing.pesquisa.model.QuestaoPesqVlrPadraoColumnModel;
import mentor.gui.frame.marketing.pesquisa.model.QuestaoPesqVlrPadraoTableModel;
import mentor.gui.frame.marketing.pesquisa.model.QuestaoPesquisaColumnModel;
import mentor.gui.frame.marketing.pesquisa.model.QuestaoPesquisaTableModel;
import mentor.gui.frame.marketing.pesquisa.model.SetorUsuarioColumnModel;
import mentor.gui.frame.marketing.pesquisa.model.SetorUsuarioTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class PesquisaFrame extends BasePanel {

    /**
     * Update timestamp of the record on screen. No field shows it, so it is kept here from
     * currentObjectToScreen until screenToCurrentObject copies it into the rebuilt object.
     * clearScreen resets it to null so a new record does not inherit the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarPesquisa;
    private ContatoButton btnAdicionarSetor;
    private ContatoButton btnAdicionarVlrPadrao;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverEdicao;
    private ContatoButton btnRemoverSetor;
    private ContatoButton btnRemoverVlrPadrao;
    private MentorComboBox cmbTipoPesquisa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlQuestoesPesquisa;
    private ContatoPanel pnlQuestoesPesquisa1;
    private ContatoPanel pnlValoresPadroes;
    private ContatoTable tblEdicaoPesquisa;
    private ContatoTable tblQuestoes;
    private ContatoTable tblSetores;
    private ContatoTable tblValoresPadroes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEncerramento;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters. initComponents creates every widget, and each later init call replaces the
     * placeholder DefaultTableModel that initComponents put on a table with a typed model and
     * column model. Calling them earlier would hit null tables.
     */
    public PesquisaFrame() {
        initComponents();
        initTableSetor();
        initTableQuestoes();
        initTableEdicaoPesquisa();
        initFields();
    }

    /**
     * The combo's DAO is given a filter "ativo" EQUAL (short) 1, so it offers only active survey
     * types; the items are fetched later by updateComboBox in afterShow. The default-values table
     * starts with a model over a null list and stays empty until a question is selected.
     */
    private void initFields() {
        cmbTipoPesquisa.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoPesquisa(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
        tblValoresPadroes.setModel(new QuestaoPesqVlrPadraoTableModel(null));
        tblValoresPadroes.setColumnModel(new QuestaoPesqVlrPadraoColumnModel());
        tblValoresPadroes.setReadWrite();
    }

    /**
     * Builds the layout on a GridBagLayout. Row 1 holds identifier, registration date and company;
     * rows 2–3 hold the description label and field across three columns; rows 4–5 hold the
     * closing date on the left and the survey type on the right; row 8 holds the tabbed pane. The
     * "...TextField1" strings are initial texts only; currentObjectToScreen and clearScreen set
     * the real values.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataEncerramento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlQuestoesPesquisa = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblQuestoes = new ContatoTable();
        pnlValoresPadroes = new ContatoPanel();
        pnlQuestoesPesquisa1 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnAdicionarVlrPadrao = new ContatoButton();
        btnRemoverVlrPadrao = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblValoresPadroes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblSetores = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnAdicionarSetor = new ContatoButton();
        btnRemoverSetor = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblEdicaoPesquisa = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarPesquisa = new ContatoButton();
        btnRemoverEdicao = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        cmbTipoPesquisa = new MentorComboBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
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
        // The large left inset of 39 pixels offsets the date field from the identifier field in
        // the same row.
        gridBagConstraints.insets = new Insets(0, 39, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 0.1 on the company field lets row 1 absorb extra horizontal width instead of
        // centring the whole group.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        // No gridx/gridy is set, so GridBagConstraints.RELATIVE applies and the label is placed by
        // add order rather than by an explicit cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // gridwidth 3 lets the description span the identifier, date and company columns.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataEncerramento, gridBagConstraints);

        contatoLabel3.setText("Data de Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(120, 20));
        btnAdicionar.setPreferredSize(new Dimension(120, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        // Button panels receive default GridBagConstraints, so the Adicionar/Remover pair sits
        // side by side in a centred row above its table.
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 20));
        btnRemover.setPreferredSize(new Dimension(120, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        pnlQuestoesPesquisa.add(contatoPanel1, gridBagConstraints);

        // Placeholder model with four empty rows and generic titles. initTableQuestoes replaces it
        // in the constructor with QuestaoPesquisaTableModel.
        tblQuestoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblQuestoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlQuestoesPesquisa.add(jScrollPane1, gridBagConstraints);

        // The split pane shows questions on the left and, on the right, the default values of
        // whichever question is selected.
        contatoSplitPane1.setLeftComponent(pnlQuestoesPesquisa);

        btnAdicionarVlrPadrao.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarVlrPadrao.setText("Adicionar");
        btnAdicionarVlrPadrao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarVlrPadrao.setPreferredSize(new Dimension(120, 20));
        btnAdicionarVlrPadrao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarVlrPadraoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAdicionarVlrPadrao, new GridBagConstraints());

        btnRemoverVlrPadrao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverVlrPadrao.setText("Remover");
        btnRemoverVlrPadrao.setMinimumSize(new Dimension(120, 20));
        btnRemoverVlrPadrao.setPreferredSize(new Dimension(120, 20));
        btnRemoverVlrPadrao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverVlrPadraoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemoverVlrPadrao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        pnlQuestoesPesquisa1.add(contatoPanel7, gridBagConstraints);

        // Placeholder only. initFields replaces this model with QuestaoPesqVlrPadraoTableModel.
        tblValoresPadroes.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblValoresPadroes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlQuestoesPesquisa1.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlValoresPadroes.add(pnlQuestoesPesquisa1, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlValoresPadroes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Questões", contatoPanel2);

        // Placeholder only. initTableSetor installs SetorUsuarioTableModel and its column model.
        tblSetores.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblSetores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnAdicionarSetor.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarSetor.setText("Adicionar");
        btnAdicionarSetor.setMinimumSize(new Dimension(120, 20));
        btnAdicionarSetor.setPreferredSize(new Dimension(120, 20));
        btnAdicionarSetor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarSetorActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnAdicionarSetor, new GridBagConstraints());

        btnRemoverSetor.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSetor.setText("Remover");
        btnRemoverSetor.setMinimumSize(new Dimension(120, 20));
        btnRemoverSetor.setPreferredSize(new Dimension(120, 20));
        btnRemoverSetor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverSetorActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemoverSetor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Setores", contatoPanel3);

        // Placeholder only. initTableEdicaoPesquisa installs EdicaoPesquisaTableModel and its
        // column model.
        tblEdicaoPesquisa.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblEdicaoPesquisa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        btnAdicionarPesquisa.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarPesquisa.setText("Adicionar");
        btnAdicionarPesquisa.setMinimumSize(new Dimension(120, 20));
        btnAdicionarPesquisa.setPreferredSize(new Dimension(120, 20));
        btnAdicionarPesquisa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarPesquisaActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnAdicionarPesquisa, new GridBagConstraints());

        btnRemoverEdicao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverEdicao.setText("Remover");
        btnRemoverEdicao.setMinimumSize(new Dimension(120, 20));
        btnRemoverEdicao.setPreferredSize(new Dimension(120, 20));
        btnRemoverEdicao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEdicaoActionPerformed(evt);
            }
        });
        contatoPanel6.add(btnRemoverEdicao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        // Tabs are added in this order: Questões, Setores, Edições da Pesquisa.
        contatoTabbedPane1.addTab("Edições da Pesquisa", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // Among the components added straight to the panel, the tabbed pane is the only one with
        // weighty. It therefore takes all spare vertical space, and the header rows keep their
        // preferred height.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel4.setText("Tipo Pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // gridwidth 2 lets the type combo span the date and company columns of row 5.
        add(cmbTipoPesquisa, gridBagConstraints);
    }

    /**
     * Each button listener passes the event to one of these handlers, which call a no-argument
     * overload of the same name. The edition-removal handler is the exception and deletes its rows
     * directly.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnAdicionarSetorActionPerformed(ActionEvent evt) {
        btnAdicionarSetorActionPerformed();
    }

    private void btnRemoverSetorActionPerformed(ActionEvent evt) {
        btnRemoverSetorActionPerformed();
    }

    private void btnAdicionarPesquisaActionPerformed(ActionEvent evt) {
        btnAdicionarPesquisaActionPerformed();
    }

    private void btnRemoverEdicaoActionPerformed(ActionEvent evt) {
        tblEdicaoPesquisa.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarVlrPadraoActionPerformed(ActionEvent evt) {
        btnAdicionarVlrPadraoActionPerformed();
    }

    private void btnRemoverVlrPadraoActionPerformed(ActionEvent evt) {
        btnRemoverVlrPadraoActionPerformed();
    }

    /**
     * Deletes the selected question rows from the table model. The saved list is taken from the
     * table in getQuestoesPesquisa, so removed rows are left out of the next
     * screenToCurrentObject.
     */
    private void btnRemoverActionPerformed() {
        tblQuestoes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a blank question row for the user to fill in the read-write table. The link back to the
     * survey is set only later, in getQuestoesPesquisa.
     */
    private void btnAdicionarActionPerformed() {
        QuestaoPesquisa q = new QuestaoPesquisa();
        tblQuestoes.addRow(q);
    }

    private void btnRemoverSetorActionPerformed() {
        tblSetores.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a finder over the user-sector DAO and, for each sector returned, adds a
     * PesquisaSetorUsuario row unless a row already holds an equal sector. For example, with
     * sector A already listed and A and B chosen, only B is added. The link to the survey is set
     * later in screenToCurrentObject.
     */
    private void btnAdicionarSetorActionPerformed() {
        List<SetorUsuario> setoresUsuario = finderLista(DAOFactory.getInstance().getDAOSetorUsuario());
        for (SetorUsuario setor : setoresUsuario) {
            Boolean b = true;
            // The scan runs over every current row. The flag only turns false and is never reset
            // within this sector, so one match is enough to skip it.
            for (PesquisaSetorUsuario p : (List<PesquisaSetorUsuario>) tblSetores.getObjects()) {
                if (isEquals(p.getSetorUsuario(), setor)) {
                    b = false;
                }
            }
            if (b) {
                PesquisaSetorUsuario pesquisaSetor = new PesquisaSetorUsuario();
                pesquisaSetor.setSetorUsuario(setor);
                tblSetores.addRow(pesquisaSetor);
            }
        }
    }

    /**
     * Loads the current Pesquisa into the screen, and does nothing when currentObject is null. The
     * type combo can only select the record's type if afterShow has already filled it with items.
     */
    @Override
    public void currentObjectToScreen() {
        Pesquisa vo = (Pesquisa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEncerramento.setCurrentDate(vo.getDataEncerramento());
            tblQuestoes.addRows(vo.getQuestoesPesquisa(), false);
            tblSetores.addRows(vo.getPesquisaSetorUsuario(), false);
            // The timestamp is kept in a field because no widget holds it and
            // screenToCurrentObject needs it back.
            dataAtualizacao = vo.getDataAtualizacao();
            tblEdicaoPesquisa.addRows(vo.getEdicaoPesquisa(), false);
            cmbTipoPesquisa.setSelectedItem(vo.getTipoPesquisa());
        }
    }

    /**
     * Builds a new Pesquisa rather than updating currentObject, so only the properties set here
     * reach the saved object. Identifier and update timestamp are copied so the result still
     * matches the stored record. Questions, sectors and editions all receive a back-reference to
     * this new object before it replaces currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Pesquisa vo = new Pesquisa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEncerramento(txtDataEncerramento.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setQuestoesPesquisa(getQuestoesPesquisa(vo));
        // The sector list is read from the table first, and the forEach then links every element
        // of that same list to vo.
        vo.setPesquisaSetorUsuario(tblSetores.getObjects());
        vo.getPesquisaSetorUsuario().forEach(i -> i.setPesquisa(vo));
        vo.setEdicaoPesquisa(getEdicoes(vo));
        vo.setTipoPesquisa((TipoPesquisa) cmbTipoPesquisa.getSelectedItem());
        currentObject = vo;
    }

    /**
     * DAO used by the base panel to persist and look up Pesquisa records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPesquisa();
    }

    /**
     * Focus starts on the description, the first editable header field. The identifier and
     * registration date are filled from the record.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Points each question row at the survey being built and returns the table's list as the
     * survey's questions. Default values stay attached through each question's own list, filled in
     * by btnAdicionarVlrPadraoActionPerformed.
     */
    private List<QuestaoPesquisa> getQuestoesPesquisa(Pesquisa vo) {
        for (Object o : tblQuestoes.getObjects()) {
            ((QuestaoPesquisa) o).setPesquisa(vo);
        }
        return tblQuestoes.getObjects();
    }

    /**
     * Runs ValidPesquisa on currentObject. If it reports any error, the collected messages are
     * shown in one info dialog and false is returned so the save does not go ahead. Otherwise true
     * is returned.
     */
    @Override
    public boolean isValidBeforeSave() {
        Pesquisa vo = (Pesquisa) currentObject;
        ValidPesquisa v = new ValidPesquisa();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Installs the typed question model and makes cells editable. The selection listener makes the
     * default-values table follow the selected question: it reloads that question's valoresPadroes
     * list, or clears the table when no row is selected, for example after the selected row is
     * deleted.
     */
    private void initTableQuestoes() {
        tblQuestoes.setModel(new QuestaoPesquisaTableModel(null));
        tblQuestoes.setColumnModel(new QuestaoPesquisaColumnModel());
        tblQuestoes.setReadWrite();
        tblQuestoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                QuestaoPesquisa item = (QuestaoPesquisa) tblQuestoes.getSelectedObject();
                if (item != null) {
                    tblValoresPadroes.addRows(item.getValoresPadroes(), false);
                } else {
                    tblValoresPadroes.clear();
                }
            }
        });
    }

    /**
     * Typed model and column model for editions; read-write so new blank editions can be filled in
     * place.
     */
    private void initTableEdicaoPesquisa() {
        tblEdicaoPesquisa.setModel(new EdicaoPesquisaTableModel(null));
        tblEdicaoPesquisa.setColumnModel(new EdicaoPesquisaColumnModel());
        tblEdicaoPesquisa.setReadWrite();
    }

    /**
     * Typed model for sector rows; read-write like the other child tables.
     */
    private void initTableSetor() {
        tblSetores.setModel(new SetorUsuarioTableModel(null));
        tblSetores.setColumnModel(new SetorUsuarioColumnModel());
        tblSetores.setReadWrite();
    }

    /**
     * The base class clears the widgets. The timestamp lives outside them, so it is reset here to
     * keep a new record from carrying the previous record's value.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Adds a blank edition row. getEdicoes links it to the survey when the screen is read back.
     */
    private void btnAdicionarPesquisaActionPerformed() {
        EdicaoPesquisa vo = new EdicaoPesquisa();
        tblEdicaoPesquisa.addRow(vo);
    }

    /**
     * Same pattern as getQuestoesPesquisa: sets the back-reference on each edition row, then
     * returns the table's list.
     */
    private List<EdicaoPesquisa> getEdicoes(Pesquisa vo) {
        for (Object o : tblEdicaoPesquisa.getObjects()) {
            ((EdicaoPesquisa) o).setPesquisa(vo);
        }
        return tblEdicaoPesquisa.getObjects();
    }

    /**
     * Loads the active survey types into the combo each time the panel is shown. Both failures are
     * logged at SEVERE and turned into FrameDependenceException. A service error passes on its own
     * message. ExceptionNotFound tells the user to register a survey type first, since the form
     * cannot be filled without one.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoPesquisa.updateComboBox();
        } catch (ExceptionService ex) {
            Logger.getLogger(PesquisaFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new FrameDependenceException(ex.getMessage());
        } catch (ExceptionNotFound ex) {
            Logger.getLogger(PesquisaFrame.class.getName()).log(Level.SEVERE, null, ex);
            throw new FrameDependenceException("Primeiro, cadastre um tipo de pesquisa.");
        }
    }

    /**
     * Deletes the selected rows from the default-values table model.
     */
    private void btnRemoverVlrPadraoActionPerformed() {
        tblValoresPadroes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a default value only when a question is selected; otherwise the click does nothing. The
     * new value is linked to the question and appended to the question's own list, and the whole
     * list is then reloaded into the table. The table is a view of that list, so the reload is
     * needed for the new row to appear.
     */
    private void btnAdicionarVlrPadraoActionPerformed() {
        QuestaoPesquisa q = (QuestaoPesquisa) tblQuestoes.getSelectedObject();
        if (q != null) {
            QuestaoPesquisaVlrPadrao v = new QuestaoPesquisaVlrPadrao();
            v.setQuestaoPesquisa(q);
            q.getValoresPadroes().add(v);
            tblValoresPadroes.addRows(q.getValoresPadroes(), false);
        }
    }

}
