/*
 * Swing panel for editing a report group of cost centers: an identifier, a description and a table
 * whose rows are GrupoCentroCustoRelSub records, each wrapping one CentroCusto.
 * currentObjectToScreen copies the group held in currentObject into the fields and table.
 * screenToCurrentObject builds a new group from them and links every row back to it.
 * isValidBeforeSave checks whatever group currentObject then holds. The search button appends cost
 * centers picked in a finder that are not already listed, and the remove button deletes the
 * selected rows.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.GrupoCentroCustoRel;
import com.touchcomp.basementor.model.vo.GrupoCentroCustoRelSub;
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
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.model.GrupoCentroCustoRelTableModel;
import mentor.gui.frame.cadastros.gruposrelatorios.grupocentrocustorel.model.GrupoCentroCustovRelColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class GrupoCentroCustoRelFrame extends BasePanel implements ActionListener {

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
     * initComponents must run first, because initFields uses tblDados and both buttons, which are
     * still null until initComponents creates them.
     */
    public GrupoCentroCustoRelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the throwaway DefaultTableModel set in initComponents with the group's own table
     * and column models. The table starts from a null list here. Both buttons report to this
     * panel, so actionPerformed is the single entry point for their clicks.
     */
    private void initFields() {
        tblDados.setModel(new GrupoCentroCustoRelTableModel(null));
        tblDados.setColumnModel(new GrupoCentroCustovRelColumnModel());
        tblDados.setReadWrite();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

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

        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,4,0,0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5,4,0,0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,4,0,0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,4,0,0);
        add(txtDescricao, gridBagConstraints);

        // Placeholder 4x4 model with generic titles; initFields swaps it out when the constructor
        // runs.
        tblDados.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This scroll pane is the only component on the panel with nonzero weights, so it takes
        // all extra width and height when the panel grows. The fields and buttons keep their
        // preferred sizes.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0,4,0,0);
        add(jScrollPane1, gridBagConstraints);

        // The search and remove buttons share one sub-panel, which sits at row 4 between the
        // description field and the table.
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        // Minimum and preferred sizes are pinned to 120x25 so the remove button keeps that size
        // inside the sub-panel.
        btnRemover.setMinimumSize(new Dimension(120, 25));
        btnRemover.setPreferredSize(new Dimension(120, 25));
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3,4,0,0);
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, the fields and table are left exactly as they are.
        GrupoCentroCustoRel vo = (GrupoCentroCustoRel) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The table is filled with the group's existing sub-records, the same objects that
            // screenToCurrentObject later reads back through getObjects.
            tblDados.addRows(vo.getCentroCusto(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh group is built on every call rather than updating currentObject. Only the
        // identifier, description and row list are carried over from the screen.
        GrupoCentroCustoRel vo = new GrupoCentroCustoRel();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is stored in upper case. For example, "vendas sul" typed in the field is
        // saved as "VENDAS SUL".
        vo.setDescricao(txtDescricao.getUpperCaseText());
        vo.setCentroCusto(tblDados.getObjects());
        // Each row gets a reference to the new group, so parent and children point at each other
        // before currentObject is replaced. Without this step, the rows would still reference the
        // previous group object or none at all.
        vo.getCentroCusto().forEach(i -> i.setGrupoCentroCustoRel(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoCentroCustoRel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This reads currentObject, so it validates the group produced by the last
        // screenToCurrentObject call. The description check runs first and returns immediately on
        // failure. As a result, an empty cost-center table is reported only once the description
        // passes.
        GrupoCentroCustoRel vo = (GrupoCentroCustoRel) currentObject;
        boolean ret = validAndShowInfo(vo.getDescricao(), "Campo descrição é obrigatório.");
        if (!ret) {
            return false;
        }

        ret = validAndShowInfo(vo.getCentroCusto(), "Informe ao menos um Centro de Custo.");
        if (!ret) {
            return false;
        }
        return ret;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are compared against the two button fields, and events from any other source are
        // ignored.
        if (e.getSource().equals(btnPesquisar)) {
            pesquisar();
        } else if (e.getSource().equals(btnRemover)) {
            remover();
        }
    }

    private void remover() {
        // Removing rows only changes the table. The group's list changes on the next
        // screenToCurrentObject call.
        tblDados.deleteSelectedRowsFromStandardTableModel();
    }

    private void pesquisar() {
        // The finder returns the cost centers the user picked. Each one is added only if no
        // current row already wraps an equal CentroCusto, so the check depends on
        // CentroCusto.equals. Example: rows hold A and B and the finder returns B and C; B matches
        // an existing row and is skipped, so only a row for C is appended.
        List<CentroCusto> pesq = finderLista(DAOFactory.getInstance().getCentroCustoDAO());
        List<GrupoCentroCustoRelSub> emps = tblDados.getObjects();
        for (CentroCusto centro : pesq) {
            Optional<GrupoCentroCustoRelSub> found = emps.stream().filter(e -> e.getCentroCusto().equals(centro)).findFirst();
            if (!found.isPresent()) {
                // A new sub-record carries only its cost center. Its link back to the group is set
                // later, in screenToCurrentObject.
                GrupoCentroCustoRelSub gr = new GrupoCentroCustoRelSub();
                gr.setCentroCusto(centro);
                tblDados.addRow(gr);
            }
        }
    }
}
