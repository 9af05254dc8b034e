/*
 * Swing form for a SituacaoItemPedido record: it edits the identifier, registration date,
 * upper-cased description, a highlight time in minutes and a table of linked user groups.
 * currentObjectToScreen copies a loaded record into the widgets. screenToCurrentObject builds a
 * fresh record from them, and isValidBeforeSave then checks that record's description. Both
 * buttons report to actionPerformed: Adicionar opens a finder over groups and appends only groups
 * not yet in the table, and Remover deletes the selected rows. The dataAtualizacao field is the
 * only state kept outside the widgets, and it carries the update timestamp from load to save.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoItemPedGrupo;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.model.SitPedidosPedGrupoColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.model.SitPedidosPedGrupoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class SituacaoItemPedidoFrame extends BasePanel implements ActionListener {

    /**
     * No widget shows this value, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject; without it each saved record would lose its update timestamp. It
     * stays null until a record has been loaded.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblGrupoUsuarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtTempo;

    /**
     * Creates new form SituacaoItemPedidoFrame
     */
    public SituacaoItemPedidoFrame() {
        // initComponents must run first, because initFields and initTable use the buttons and
        // table it creates and would throw NullPointerException on null fields otherwise.
        initComponents();
        initFields();
        initTable();
    }

    private void initComponents() {

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        jScrollPane1 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        contatoLabel3 = new ContatoLabel();
        txtTempo = new ContatoIntegerTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 31, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 300));
        jScrollPane1.setPreferredSize(new Dimension(400, 300));

        // Placeholder four-by-four model; initTable replaces it in the constructor, so these
        // titles and empty rows are never shown.
        tblGrupoUsuarios.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblGrupoUsuarios.setMinimumSize(new Dimension(350, 250));
        tblGrupoUsuarios.setPreferredScrollableViewportSize(new Dimension(350, 250));
        tblGrupoUsuarios.setPreferredSize(new Dimension(350, 250));
        jScrollPane1.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The button icons come from the shared image provider, so the check and cancel images
        // match the rest of the application.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel3.setText("Realçar quando tempo for maior que(minutos)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtTempo, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // If currentObject is null, nothing is copied, and the widgets keep whatever they showed
        // before.
        SituacaoItemPedido vo = (SituacaoItemPedido) currentObject;
        if (vo != null) {
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtDescricao.setText(vo.getDescricao());
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The group rows come straight from the record's own list, unlike the Adicionar path,
            // which wraps Grupo objects in new SituacaoItemPedGrupo rows first.
            this.tblGrupoUsuarios.addRows(vo.getGruposUsuarios(), false);
            this.txtTempo.setInteger(vo.getTempoRealceMinutos());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call instead of changing currentObject, so only the
        // properties set below reach the saved object.
        SituacaoItemPedido vo = new SituacaoItemPedido();
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDescricao(this.txtDescricao.getText());
        // The null check avoids a NullPointerException on an empty field; otherwise text such as
        // "aberto" is stored as "ABERTO", using the default locale's upper-casing rules.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        // This must run after vo exists, because getGruposUsuarios points every table row back at
        // this new record.
        vo.setGruposUsuarios(this.getGruposUsuarios(vo));
        vo.setTempoRealceMinutos(this.txtTempo.getInteger());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSituacaoItemPedido();
    }

    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so it depends on screenToCurrentObject having just rebuilt the
        // record from the screen.
        SituacaoItemPedido vo = (SituacaoItemPedido) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On failure the user sees a message and the cursor returns to the description field,
            // and false stops the save.
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            this.txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any source other than btnAdicionar is treated as Remover; initFields registers this
        // listener on those two buttons only.
        if (e.getSource().equals(this.btnAdicionar)) {
            this.btnAdicionarActionPerformed();
        } else {
            this.btnRemoverActionPerformed();
        }
    }

    private void btnAdicionarActionPerformed() {
        // Nothing happens when isAllowAction returns false; otherwise the finder's chosen groups
        // are passed on to be merged into the table.
        if (this.isAllowAction()) {
            List lista = this.finderLista(CoreDAOFactory.getInstance().getDAOGrupo());
            this.addGruposUsuariosToTable(lista);
        }
    }

    private void addGruposUsuariosToTable(List list) {
        // achou is reset to false at the end of each outer pass, so one match does not block the
        // picks that follow.
        boolean achou = false;
        List lista = new ArrayList();
        for (Object obj : list) {
            // Each picked object is compared by equals with the group of every row already in the
            // table. For example, with rows for groups A and B, picking A and C adds only C. Picks
            // are not compared with each other, only with existing rows.
            for (Object o : this.tblGrupoUsuarios.getObjects()) {
                SituacaoItemPedGrupo g = (SituacaoItemPedGrupo) o;
                if (g.getGrupoUsuarios().equals(obj)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                SituacaoItemPedGrupo vo = new SituacaoItemPedGrupo();
                // The cast assumes the finder list holds only Grupo objects, as it comes from the
                // group DAO.
                vo.setGrupoUsuarios((Grupo) obj);
                lista.add(vo);
            }
            achou = false;
        }
        // Only the new rows are added; when every pick was already present, an empty list is
        // passed.
        this.tblGrupoUsuarios.addRows(lista, true);
    }

    private void btnRemoverActionPerformed() {
        // Rows are removed only from the table; the change reaches the record when
        // screenToCurrentObject next runs.
        this.tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
    }

    private void initFields() {
        this.btnAdicionar.addActionListener(this);
        this.btnRemover.addActionListener(this);
    }

    private void initTable() {
        // This replaces the placeholder model from initComponents with the real table and column
        // models, then makes the table editable.
        this.tblGrupoUsuarios.setModel(new SitPedidosPedGrupoTableModel(null));
        this.tblGrupoUsuarios.setColumnModel(new SitPedidosPedGrupoColumnModel());
        this.tblGrupoUsuarios.setReadWrite();
    }

    /**
     * Each row gets a link back to the record being built, and the method then returns the rows as
     * reported by the table's getObjects.
     */
    private List<SituacaoItemPedGrupo> getGruposUsuarios(SituacaoItemPedido vo) {
        for (Object o : this.tblGrupoUsuarios.getObjects()) {
            ((SituacaoItemPedGrupo) o).setSituacaoItemPedido(vo);
        }
        return this.tblGrupoUsuarios.getObjects();
    }

}
