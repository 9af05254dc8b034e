/*
 * Edits one order situation: its identifier, a description of up to 100 characters stored in upper
 * case, and a read-only table of the user groups (Grupo) linked to it. The constructor builds the
 * layout, installs a table model over Grupo rows, and wires the add and remove buttons. The base
 * panel drives the cycle. currentObjectToScreen loads the record into the fields, and
 * screenToCurrentObject writes them back into the same instance or a new one. isValidBeforeSave
 * then checks the description before getDAO's DAO persists it.
 */
package mentor.gui.frame.dadosbasicos.situacaopedidos;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.model.SitPedidosGrupoUsuariosColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Register of the situations an order goes through (in conference, released, invoiced...); the
 * groups of situations they belong to are edited in the group's screen (GrupoDeSituacoesFrame).
 */
public class SituacaoPedidosFrame extends BasePanel {

    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTable tblGrupos;
    private ContatoButton btnAdicionarGrupo;
    private ContatoButton btnRemoverGrupo;

    public SituacaoPedidosFrame() {
        initComponents();
        // The anonymous model never allows editing a cell. It shows column 0 as the group
        // identifier and every other column as the description. Rows are cast to Grupo, so only
        // Grupo objects may be added to this table.
        tblGrupos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Grupo grupo = (Grupo) getObject(rowIndex);
                return columnIndex == 0 ? grupo.getIdentificador() : grupo.getDescricao();
            }
        });
        // The column model must keep the same order as getValueAt above: identifier first, then
        // description.
        tblGrupos.setColumnModel(new SitPedidosGrupoUsuariosColumnModel());
        tblGrupos.setReadWrite();
        // Removal is handed to the table through this button; only adding has a listener written
        // here.
        tblGrupos.addRemoveButton(btnRemoverGrupo);
        btnAdicionarGrupo.addActionListener(e -> adicionarGrupos());
    }

    /**
     * The user groups picked in the search that the situation does not have yet.
     */
    private void adicionarGrupos() {
        // The finder gives back the groups the user picked, or null, which adds nothing.
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        if (grupos != null) {
            for (Object o : grupos) {
                // contains relies on Grupo equality and is checked again after every add. If the
                // table holds A and the user picks A, B, B, only one B is added.
                if (!tblGrupos.getObjects().contains(o)) {
                    tblGrupos.addRow(o);
                }
            }
        }
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tblGrupos = new ContatoTable();
        btnAdicionarGrupo = new ContatoButton("Adicionar");
        btnRemoverGrupo = new ContatoButton("Remover");

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, new Insets(0, 5, 0, 0)));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 2, new Insets(3, 5, 0, 0)));
        // FixedLengthDocument caps what can be typed at 100 characters, so the description never
        // exceeds that length.
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        add(txtDescricao, constraints(0, 3, new Insets(0, 5, 0, 0)));

        ContatoLabel lblGrupos = new ContatoLabel();
        lblGrupos.setText("Grupos de Usuários");
        add(lblGrupos, constraints(0, 5, new Insets(5, 5, 0, 0)));
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        pnlBotoes.add(btnAdicionarGrupo);
        pnlBotoes.add(btnRemoverGrupo);
        add(pnlBotoes, constraints(0, 6, new Insets(0, 5, 0, 0)));
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblGrupos);
        scroll.setMinimumSize(new Dimension(400, 120));
        scroll.setPreferredSize(new Dimension(400, 120));
        // Only the last component gets weights, so spare space goes below and to its right.
        // Because every component is anchored NORTHWEST with no fill, the whole form stays packed
        // at the top-left.
        GridBagConstraints last = constraints(0, 7, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scroll, last);
    }

    /**
     * The constraints keep the default weights of 0 and no fill, so each component keeps its
     * preferred size and only the row and column change.
     */
    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        // The cast assumes currentObject is a SituacaoPedidos or null. With null, the fields keep
        // whatever they already show.
        SituacaoPedidos vo = (SituacaoPedidos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The groups are appended to the rows already in the table; clearScreen is what
            // empties it.
            tblGrupos.addRows(vo.getGrupos(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing record is updated in place; any other value, null included, is replaced by a
        // new SituacaoPedidos.
        SituacaoPedidos vo = currentObject instanceof SituacaoPedidos ? (SituacaoPedidos) currentObject : new SituacaoPedidos();
        vo.setIdentificador(txtIdentificador.getLong());
        // Typing "liberado" stores "LIBERADO"; a null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        // The record gets a new list holding the table's rows, so later adds or removals in the
        // table do not change it.
        vo.setGrupos(new ArrayList<>(tblGrupos.getObjects()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The table is emptied here explicitly, after the base clearing.
        tblGrupos.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        SituacaoPedidos vo = (SituacaoPedidos) currentObject;
        // Without a current object the save is refused, and no message is shown.
        if (vo == null) {
            return false;
        }
        // The description is the only required value, and the user is sent back to its field.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getSituacaoPedidosDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the one field the save checks.
        txtDescricao.requestFocus();
    }
}
