/*
 * Form for editing a GrupoCidades record, made of a description and a table of cities, each held
 * as a GrupoCidadesCidade row linked back to the group. currentObjectToScreen copies a loaded
 * record into the fields and table. screenToCurrentObject builds a new record from them, reusing
 * the update timestamp kept in dataAtualizacao between the two calls. isValidBeforeSave checks
 * that rebuilt record. The Adicionar button adds the picked cities while skipping ones already in
 * the table. Persistence goes through the GrupoCidades DAO from getDAO.
 */
package mentor.gui.frame.ferramentas.ti.grupocidades;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.GrupoCidadesCidade;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.ti.grupocidades.model.GrupoCidadesCidadeColumnModel;
import mentor.gui.frame.ferramentas.ti.grupocidades.model.GrupoCidadesCidadeTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoCidadesFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record, kept only so that screenToCurrentObject can copy it
     * onto the rebuilt object. It is null for a new record or after clearScreen.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form GrupoCidadesFrame
     */
    public GrupoCidadesFrame() {
        // initTable must follow initComponents, because it replaces the generated placeholder
        // model of tblCidades with the real table and column models. initFields then wires the
        // button.
        initComponents();
        initTable();
        initFields();
    }

    /**
     * The city table sits at grid row 10 and takes the free space through its weights. The panel
     * holding the Adicionar button sits to its right at column 1.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCidades = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        tblCidades.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCidades);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Otherwise it fills the fields and table and
     * remembers the record's update timestamp for the next save.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoCidades vo = (GrupoCidades) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            tblCidades.addRows(vo.getCidades(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Creates a fresh GrupoCidades on every call instead of editing the loaded one, so everything
     * is copied from the screen. The description is stored in upper case, and the table rows are
     * re-linked to the new object by getObjects. The timestamp comes from the one kept by
     * currentObjectToScreen.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoCidades vo = new GrupoCidades();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setCidades(getObjects(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    /**
     * The timestamp is not a screen component, so it must be reset here. Otherwise a new record
     * would carry the value of the last one loaded.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoCidades();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * The table model starts with a null row list, and setReadWrite makes the table editable.
     */
    private void initTable() {
        tblCidades.setModel(new GrupoCidadesCidadeTableModel(null));
        tblCidades.setColumnModel(new GrupoCidadesCidadeColumnModel());
        tblCidades.setReadWrite();
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. The description is
     * checked before the cities, and each failure shows a message and returns false at once. For
     * example, a blank description with three cities fails on the description and moves focus to
     * that field.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoCidades vo = (GrupoCidades) currentObject;
        boolean ret = TextValidation.validateRequired(vo.getDescricao());
        if (!ret) {
            DialogsHelper.showInfo("Campo descricao e obrigatorio.");
            txtDescricao.requestFocus();
            return false;
        }

        ret = vo.getCidades().size() > 0;
        if (!ret) {
            DialogsHelper.showInfo("Informe ao menos uma cidade.");
            return false;
        }
        return ret;
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionar)) {
            addCidades();
        }
    }

    /**
     * Gets cities from finderLista using the city DAO and adds one active row (ativo = 1) for each
     * city not already in the table, compared with Cidade.equals. The table rows are read again on
     * every pass, so a city picked twice, or already listed, gives only one row. An empty result
     * adds nothing.
     */
    private void addCidades() {
        List<Cidade> cidades = finderLista(CoreDAOFactory.getInstance().getDAOCidade());

        for (Cidade cidade: cidades) {
            List<GrupoCidadesCidade> grupo = tblCidades.getObjects();

            List<GrupoCidadesCidade> found = grupo.stream()
                .filter(item -> item.getCidade().equals(cidade))
                .collect(Collectors.toList());

            if (found.isEmpty()) {
                GrupoCidadesCidade g = new GrupoCidadesCidade();
                g.setAtivo((short) 1);
                g.setCidade(cidade);
                tblCidades.addRow(g);
            }
        }
    }

    /**
     * Points every table row's back-reference at vo before returning the rows, so each
     * GrupoCidadesCidade saved with the group refers to the same new object.
     */
    private List<GrupoCidadesCidade> getObjects(GrupoCidades vo) {
        for (Object object : tblCidades.getObjects()) {
            ((GrupoCidadesCidade) object).setGrupoCidades(vo);
        }
        return tblCidades.getObjects();
    }

    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblCidades;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
}
