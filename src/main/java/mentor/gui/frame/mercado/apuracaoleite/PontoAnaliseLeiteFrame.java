/*
 * Edits a milk-analysis point record, which has a description, an abbreviation, an active flag and
 * an editable table of analysis items whose rows are added and removed with two buttons.
 * currentObjectToScreen copies the record held in currentObject into the widgets.
 * screenToCurrentObject builds a fresh record from the widgets, replaces currentObject with it and
 * links each item back to that new record. The update timestamp has no widget, so a field carries
 * it from one copy to the other. isValidBeforeSave inspects currentObject rather than the widgets,
 * so it only sees screen edits after screenToCurrentObject has run.
 */
package mentor.gui.frame.mercado.apuracaoleite;

import com.touchcomp.basementor.model.vo.ItemAnaliseLeite;
import com.touchcomp.basementor.model.vo.PontoAnaliseLeite;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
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
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.mercado.apuracaoleite.model.ItemAnaliseLeiteColumnModel;
import mentor.gui.frame.mercado.apuracaoleite.model.ItemAnaliseLeiteTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class PontoAnaliseLeiteFrame extends BasePanel implements ActionListener {

    /**
     * Last-update time of the loaded record, which no widget displays; it is kept here so
     * screenToCurrentObject can put it back into the rebuilt record, and clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnRemoverItem;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoTable tblItens;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtSigla;

    /**
     * The order is required: initComponents creates every widget, and initFields and initTable
     * then configure those same fields, which would still be null if either ran first.
     */
    public PontoAnaliseLeiteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Registers this panel as the listener of both item buttons, and actionPerformed tells the two
     * apart by event source; it also sets the column widths of the abbreviation and description
     * fields.
     */
    private void initFields() {
        btnRemoverItem.addActionListener(this);
        btnAdicionarItem.addActionListener(this);
        txtSigla.setColuns(5);
        txtDescricao.setColuns(100);
    }

    /**
     * Swaps the four-column placeholder model set in initComponents for the item table model and
     * column model, and switches the table to read-write so item values can be typed into its
     * cells.
     */
    private void initTable() {
        tblItens.setModel(new ItemAnaliseLeiteTableModel(null));
        tblItens.setColumnModel(new ItemAnaliseLeiteColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Lays the widgets out on a GridBagLayout: identifier, active box and creation date share row
     * 1, description sits in rows 3 and 4, abbreviation in rows 5 and 6, the button panel in row 9
     * and the item table in row 10.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarItem = new ContatoButton();
        btnRemoverItem = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtSigla = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        btnAdicionarItem.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionarItem.setText("Adicionar");
        btnAdicionarItem.setMinimumSize(new Dimension(170, 25));
        btnAdicionarItem.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnAdicionarItem, new GridBagConstraints());

        btnRemoverItem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverItem.setText("Remover");
        btnRemoverItem.setMinimumSize(new Dimension(170, 25));
        btnRemoverItem.setPreferredSize(new Dimension(170, 25));
        contatoPanel1.add(btnRemoverItem, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model only; initTable replaces it as soon as this method returns, so its
        // titles and empty rows are never used.
        tblItens.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 19;
        // Only the table has non-zero weights, so it absorbs all extra width and height when the
        // panel grows while the other rows keep their preferred sizes.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Sigla");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtSigla.setMinimumSize(new Dimension(70, 25));
        txtSigla.setPreferredSize(new Dimension(70, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSigla, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(chcAtivo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        PontoAnaliseLeite vo = (PontoAnaliseLeite) currentObject;
        // With no current object the method returns without touching the widgets, so they keep
        // whatever they showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Stored rather than shown, so that a save after editing keeps the record's existing
            // update time.
            dataAtualizacao = vo.getDataAtualizacao();
            txtSigla.setText(vo.getSigla());
            txtDescricao.setText(vo.getDescricao());
            tblItens.addRows(vo.getItemAnaliseLeite(), false);
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new object instead of updating the loaded one, so every value the record
        // needs must be copied from a widget or a field here.
        PontoAnaliseLeite vo = new PontoAnaliseLeite();
        // Only a positive identifier is copied: an empty field or 0 leaves the new object without
        // one, while 12 is set as 12.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setSigla(txtSigla.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setItemAnaliseLeite(tblItens.getObjects());
        // Gives each item a back-reference to the new record; it has to come after
        // setItemAnaliseLeite because it walks the list read back from vo.
        vo.getItemAnaliseLeite().forEach(item -> item.setPontoAnaliseLeite(vo));
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPontoAnaliseLeite();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any source other than the two item buttons are ignored.
        if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItemAnalise();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItemAnalise();
        }
    }

    private void adicionarItemAnalise() {
        // Adds a blank item row; its values are then entered directly in the editable table cells.
        ItemAnaliseLeite i = new ItemAnaliseLeite();
        tblItens.addRow(i);
    }

    private void removerItemAnalise() {
        // Removes every selected row from the table model; with nothing selected, no row is picked
        // for removal.
        tblItens.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // New records start with the active box checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resets the creation date to the current moment and drops the stored update time, so a
        // later save cannot carry over the timestamp of a previously loaded record.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        PontoAnaliseLeite vo = (PontoAnaliseLeite) this.currentObject;
        // A null or empty description stops the save, shows an error and focuses the description
        // field; a description of only spaces passes, since isEmpty does not trim.
        if (vo.getDescricao() == null || vo.getDescricao().isEmpty()) {
            DialogsHelper.showError("Informe a descrição do Ponto de Análise!");
            txtDescricao.requestFocus();
            return false;
        }

        return true;
    }
}
