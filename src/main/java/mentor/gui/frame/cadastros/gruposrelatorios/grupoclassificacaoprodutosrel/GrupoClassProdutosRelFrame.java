/*
 * Edits a report group that gathers product classifications under one description, with an
 * identifier, a description field and a table of linked classifications. After the constructor
 * lays out the components, initFields installs the group's table and column models and sends both
 * button clicks to actionPerformed. currentObjectToScreen fills the fields from currentObject;
 * screenToCurrentObject assembles a new group from the screen and sets it as parent of every row.
 * Searching appends chosen classifications missing from the table, Remover drops the selected
 * rows, and isValidBeforeSave requires a description and a non-empty row list.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.GrupoClassificacaoProdutosRel;
import com.touchcomp.basementor.model.vo.GrupoClassificacaoProdutosRelClassif;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.model.GrupoClassProdutosRelColumnModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.model.GrupoClassProdutosRelTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoClassProdutosRelFrame extends BasePanel implements ActionListener {

    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters: initFields uses components that exist only after initComponents has created
     * them.
     */
    public GrupoClassProdutosRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Swaps the placeholder model for the group's table model, built with no data, and a
     * two-column model showing identifier and description, then makes this panel the listener of
     * both buttons.
     */
    private void initFields() {
        //Configuração da tabela.
        tblDados.setModel(new GrupoClassProdutosRelTableModel(null));
        tblDados.setColumnModel(new GrupoClassProdutosRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        // Placeholder shown until a group is put on screen by currentObjectToScreen.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Throwaway model: initFields replaces it with the real models as soon as initComponents
        // returns.
        tblDados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The table is the only component here with weights and fill BOTH, so it absorbs any extra
        // width and height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Minimum and preferred size of 120 by 25 give the button that width and height when its
        // panel is laid out.
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 4 sits between the description field in row 3 and the table in row 5.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A null currentObject leaves all fields and the table unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoClassificacaoProdutosRel vo = (GrupoClassificacaoProdutosRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblDados.addRows(vo.getClassificacoes(), false);
        }
    }

    /**
     * Creates a fresh group each time, so fields of the loaded group other than identifier,
     * description and classifications are not kept; the description is taken upper-cased.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoClassificacaoProdutosRel vo = new GrupoClassificacaoProdutosRel();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setClassificacoes(tblDados.getObjects());
        // Links every row to the new group as its parent; without this the rows would keep
        // whatever parent they had before, or none for rows just added by a search.
        vo.getClassificacoes().forEach(i -> i.setGrupoClassificacaoProdutos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoClassificacaoProdutosRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Validation stops at the first failing check, so the classification list is only checked once
     * a description is present; the final return is reached only with ret true.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoClassificacaoProdutosRel vo = (GrupoClassificacaoProdutosRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }
        ret = validAndShowInfo(vo.getClassificacoes(), "Informe ao menos uma classificação de cliente.");
        if (!ret) {
            return false;
        }
        return ret;
    }

    /**
     * Routes clicks by source; anything other than the two buttons is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Lets the user pick product classifications through finderLista and adds a row only for those
     * not yet in the table. For example, with rows for X and Y and picks Y and Z, only Z gets a
     * new row; an empty pick adds nothing.
     */
    private void pesquisar() {
        List<ClassificacaoProdutos> pesq = finderLista(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        @SuppressWarnings("unchecked")
        List<GrupoClassificacaoProdutosRelClassif> data = tblDados.getObjects();
        for (ClassificacaoProdutos cli : pesq) {
            // A classification counts as present when any row's classification equals it; anyMatch
            // stops at the first such row.
            Predicate<GrupoClassificacaoProdutosRelClassif> p2 = e -> e.getClassificacaoProdutos().equals(cli);
            if (!data.stream().anyMatch(p2)) {
                GrupoClassificacaoProdutosRelClassif t = new GrupoClassificacaoProdutosRelClassif();
                t.setClassificacaoProdutos(cli);
                tblDados.addRow(t);
            }
        }
    }

}
