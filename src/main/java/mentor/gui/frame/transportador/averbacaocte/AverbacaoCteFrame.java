/*
 * Builds a Swing panel for querying CT-e averbações. The user picks "Com erros" or "Sem erros" and
 * presses Pesquisar. The matching table group is then shown and filled from a DAO through
 * FinderFrame.find. In error mode, selecting a row in the error table fills the detail table below
 * it from that error's own detail list. The constructor's order matters: components are built,
 * defaults are set and all tables hidden, the button listener is attached, and finally the table
 * and column models replace the ones set during layout.
 */
package mentor.gui.frame.transportador.averbacaocte;

import com.touchcomp.basementor.model.vo.ErroAverbacaoCte;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.averbacaocte.model.AverbacaoCteColumnModel;
import mentor.gui.frame.transportador.averbacaocte.model.AverbacaoCteTableModel;
import mentor.gui.frame.transportador.averbacaocte.model.ErroAverbacaoColumnModel;
import mentor.gui.frame.transportador.averbacaocte.model.ErroAverbacaoTableModel;
import mentor.gui.frame.transportador.averbacaocte.model.ErroDetalheColumnModel;
import mentor.gui.frame.transportador.averbacaocte.model.ErroDetalheTableModel;

import mentorcore.dao.CoreDAOFactory;

/**
 * The panel is its own ActionListener; actionPerformed filters by event source, so only
 * btnPesquisar starts a search.
 */
public class AverbacaoCteFrame extends JPanel implements ActionListener {

    private ContatoButton btnPesquisar;
    private ContatoTableRowSorter contatoTableRowSorter1;
    /**
     * Holds both radio buttons, so only one can be selected; initFields preselects one, and both
     * alterTablesVisibility and pesquisarAverbacoes rely on that.
     */
    private ContatoButtonGroup groupTipoAverbacao;
    private ContatoLabel lblAverbacao;
    private ContatoLabel lblErroAverbacao;
    private ContatoLabel lblErroDetalhe;
    private ContatoLabel lblPesquisarAverbacoes;
    private ContatoPanel pnlPesquisarAverbacoes;
    private ContatoPanel pnlTabelas;
    private ContatoRadioButton rdbComErro;
    private ContatoRadioButton rdbSemErro;
    private JScrollPane scrollAverbacao;
    private JScrollPane scrollErro;
    private JScrollPane scrollErroDetalhe;
    /**
     * Shows averbações without errors; it becomes visible only after a search with Sem erros
     * selected.
     */
    private ContatoTable tblAverbacao;
    /**
     * Master table of errors; the selection listener added in initTables uses it to fill
     * tblErroDetalhe.
     */
    private ContatoTable tblErroAverbacao;
    private ContatoTable tblErroDetalhe;

    /**
     * initTables must run after initComponents, because it replaces the models set there;
     * initFields and initListeners also need the components to exist.
     */
    public AverbacaoCteFrame() {
        initComponents();

        initFields();
        initListeners();
        initTables();
    }

    /**
     * Lays out two panels with GridBagLayout: the search controls and the stacked tables. Each
     * component gets a fresh constraints object, so no setting leaks from one component to the
     * next.
     */
    private void initComponents() {
        contatoTableRowSorter1 = new ContatoTableRowSorter();
        groupTipoAverbacao = new ContatoButtonGroup();
        pnlPesquisarAverbacoes = new ContatoPanel();
        rdbSemErro = new ContatoRadioButton();
        rdbComErro = new ContatoRadioButton();
        lblPesquisarAverbacoes = new ContatoLabel();
        btnPesquisar = new ContatoButton();
        pnlTabelas = new ContatoPanel();
        scrollErroDetalhe = new JScrollPane();
        tblErroDetalhe = new ContatoTable();
        scrollErro = new JScrollPane();
        tblErroAverbacao = new ContatoTable();
        lblAverbacao = new ContatoLabel();
        lblErroAverbacao = new ContatoLabel();
        lblErroDetalhe = new ContatoLabel();
        scrollAverbacao = new JScrollPane();
        tblAverbacao = new ContatoTable();

        setLayout(new GridBagLayout());

        groupTipoAverbacao.add(rdbSemErro);
        rdbSemErro.setText("Sem erros");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPesquisarAverbacoes.add(rdbSemErro, gridBagConstraints);

        groupTipoAverbacao.add(rdbComErro);
        rdbComErro.setText("Com erros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Com erros goes in row 1 and Sem erros in row 2, so the default choice set in initFields
        // appears first.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPesquisarAverbacoes.add(rdbComErro, gridBagConstraints);

        lblPesquisarAverbacoes.setText("Pesquisar Averbações:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPesquisarAverbacoes.add(lblPesquisarAverbacoes, gridBagConstraints);

        // NOI18N marks the icon line as holding no user text to translate.
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new Dimension(120, 20));
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPesquisarAverbacoes.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 gives this column the spare vertical space, while the FIRST_LINE_START
        // anchor keeps the controls at its top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPesquisarAverbacoes, gridBagConstraints);

        // Minimum and preferred sizes of 100x100 keep the detail grid small; the HORIZONTAL fill
        // set below can still widen it.
        scrollErroDetalhe.setMaximumSize(new Dimension(100, 100));
        scrollErroDetalhe.setMinimumSize(new Dimension(100, 100));
        scrollErroDetalhe.setPreferredSize(new Dimension(100, 100));

        // This model is overwritten by initTables, which the constructor calls after this method,
        // so column setup for this grid belongs there.
        tblErroDetalhe.setModel(new DefaultTableModel(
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
        scrollErroDetalhe.setViewportView(tblErroDetalhe);

        // pnlTabelas stacks label/table pairs: averbação in rows 1–2, errors in rows 3–4 and
        // detail in rows 5–6. GridBagLayout skips invisible components, so hidden groups take no
        // room.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlTabelas.add(scrollErroDetalhe, gridBagConstraints);

        // The error table gets 300x300 as both minimum and preferred size, so it keeps that size
        // instead of shrinking to its rows.
        scrollErro.setMaximumSize(new Dimension(300, 300));
        scrollErro.setMinimumSize(new Dimension(300, 300));
        scrollErro.setPreferredSize(new Dimension(300, 300));

        tblErroAverbacao.setModel(new DefaultTableModel(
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
        scrollErro.setViewportView(tblErroAverbacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTabelas.add(scrollErro, gridBagConstraints);

        lblAverbacao.setText("Averbação CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        pnlTabelas.add(lblAverbacao, gridBagConstraints);

        lblErroAverbacao.setText("Erro Averbação CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        pnlTabelas.add(lblErroAverbacao, gridBagConstraints);

        lblErroDetalhe.setText("Detalhamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        pnlTabelas.add(lblErroDetalhe, gridBagConstraints);

        tblAverbacao.setModel(new DefaultTableModel(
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
        scrollAverbacao.setViewportView(tblAverbacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlTabelas.add(scrollAverbacao, gridBagConstraints);

        // Added after the search panel with default relative position, so the tables column sits
        // beside it; weightx lets it take spare width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlTabelas, gridBagConstraints);
    }

    /**
     * Start state: Com erros is selected, but every table group stays hidden until the first
     * search shows one.
     */
    private void initFields() {
        rdbComErro.setSelected(true);
        this.putClientProperty("ACCESS", -10);

        lblAverbacao.setVisible(false);
        scrollAverbacao.setVisible(false);

        lblErroAverbacao.setVisible(false);
        scrollErro.setVisible(false);

        lblErroDetalhe.setVisible(false);
        scrollErroDetalhe.setVisible(false);
    }

    private void initListeners() {
        btnPesquisar.addActionListener(this);
    }

    /**
     * Installs the domain table and column models, each on an empty list. The model classes decide
     * the columns and how each row object is shown.
     */
    private void initTables() {
        tblAverbacao.setModel(new AverbacaoCteTableModel(new ArrayList<>()));
        tblAverbacao.setColumnModel(new AverbacaoCteColumnModel());
        tblErroAverbacao.setModel(new ErroAverbacaoTableModel(new ArrayList<>()));
        tblErroAverbacao.setColumnModel(new ErroAverbacaoColumnModel());
        // The listener sits on the selection model and fires on every selection change. A cleared
        // selection returns null and is ignored, so the detail grid keeps its last rows.
        tblErroAverbacao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object obj = tblErroAverbacao.getSelectedObject();
                if (obj != null) {
                    // The cast holds as long as this table's rows come from pesquisarAverbacoes,
                    // which fills it from the ErroAverbacaoCte DAO.
                    ErroAverbacaoCte erro = (ErroAverbacaoCte) obj;
                    preencherGridErroDetalhe(erro);
                }
            }
        });
        tblErroDetalhe.setModel(new ErroDetalheTableModel(new ArrayList<>()));
        tblErroDetalhe.setColumnModel(new ErroDetalheColumnModel());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Visibility is switched before the search, so the table that receives the rows is already
        // on screen.
        if (e.getSource().equals(btnPesquisar)) {
            alterTablesVisibility();
            pesquisarAverbacoes();
        }
    }

    /**
     * The detail rows come from the selected error object through getErroDetalheAverbacao, not
     * from a separate DAO query.
     */
    private void preencherGridErroDetalhe(ErroAverbacaoCte erro) {
        tblErroDetalhe.addRows(erro.getErroDetalheAverbacao(), false);
    }

    /**
     * Shows exactly one group. Com erros shows the error and detail tables; otherwise the plain
     * averbação table is shown. The else branch covers Sem erros, because the button group keeps
     * one radio button selected.
     */
    private void alterTablesVisibility() {
        if (rdbComErro.isSelected()) {
            lblAverbacao.setVisible(false);
            scrollAverbacao.setVisible(false);

            lblErroAverbacao.setVisible(true);
            scrollErro.setVisible(true);

            lblErroDetalhe.setVisible(true);
            scrollErroDetalhe.setVisible(true);
        } else {
            // Errors and details are hidden here, so rows left from an earlier error search stay
            // in their tables but are not visible.
            lblAverbacao.setVisible(true);
            scrollAverbacao.setVisible(true);

            lblErroAverbacao.setVisible(false);
            scrollErro.setVisible(false);

            lblErroDetalhe.setVisible(false);
            scrollErroDetalhe.setVisible(false);

        }
    }

    /**
     * This method tests rdbSemErro, while alterTablesVisibility tests rdbComErro. With exactly one
     * of them selected, both pick the same group. For example, with Com erros selected, rdbSemErro
     * is false, so the else branch queries the error DAO and fills tblErroAverbacao, which was
     * just made visible.
     */
    private void pesquisarAverbacoes() {
        if (rdbSemErro.isSelected()) {
            // The averbação DAO goes to FinderFrame.find, and the objects it returns are added to
            // tblAverbacao.
            tblAverbacao.addRows(FinderFrame.find(CoreDAOFactory.getInstance().getDAOAverbacaoCte()), false);
        } else {
            tblErroAverbacao.addRows(FinderFrame.find(CoreDAOFactory.getInstance().getDAOErroAverbacaoCte()), false);
        }
    }
}
