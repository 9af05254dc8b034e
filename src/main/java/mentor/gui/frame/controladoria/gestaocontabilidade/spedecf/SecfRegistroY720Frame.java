/*
 * Swing sub-panel for editing `SecfInfPeriodoAnterior` records (identifier, net-profit date and
 * value, prior gross revenue and two Sim/Não answers), with a table of the records on the right.
 * The record list is held by `BasePanel`, and each change to it (`setList`,
 * `addCurrentObjectToList`, `clearScreen`, `confirmBeforeAction`) redraws the table from that
 * list. Selecting a table row, while the toolbar reports state 0, makes that row the
 * `currentObject` and copies it into the form through `currentObjectToScreen`. In the other
 * direction, `screenToCurrentObject` builds a fresh record from the form, which
 * `isValidBeforeSave` then checks for a date. Persistence goes through the DAO returned by
 * `getDAO`.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroY720ColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroY720TableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as a sub-resource controller with a hook that runs before confirmation; the toolbar created
 * in `initComponents` drives the base panel's record actions.
 */
public class SecfRegistroY720Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Owning SPED ECF frame, supplied from outside through `setSpedEcfFrame` and handed back by
     * `getSpedEcfFrame`.
     */
    private SpedEcfFrame spedEcfFrame;

    /**
     * `initComponents` must run first, because `initFields` and `initTable` dereference the
     * toolbar and table it creates; `initTable` also replaces the placeholder model that
     * `initComponents` installs.
     */
    public SecfRegistroY720Frame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        // Binds the toolbar to this panel so its buttons act on this panel's list and
        // `currentObject`.
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    private void initTable() {
        tblItens.setDontController();
        // The table starts empty; rows are supplied later by `setList` or `updateTable` from the
        // base panel's list.
        tblItens.setModel(new SecfRegistroY720TableModel(new ArrayList<>()));
        tblItens.setColumnModel(new SecfRegistroY720ColumnModel());
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                // Selection is followed only while the toolbar reports state 0; in any other state
                // a row click leaves the form and `currentObject` unchanged.
                if (toolbarItensBasicButtons1.getState() == 0) {
                    Object obj = tblItens.getSelectedObject();
                    // A null selected object, such as when no row is selected, is ignored, so the
                    // form keeps the record it last showed.
                    if (obj != null) {
                        currentObject = obj;
                        currentObjectToScreen();
                        // The row index is stored alongside `currentObject` so that both refer to
                        // the same table row.
                        currentIndex = tblItens.getSelectedRow();
                    }
                }
            }
        });
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    // Variables declaration - do not modify
    private ContatoButtonGroup HouveTermoIntimacaoRfbEntregaEcf;
    private ContatoButtonGroup TransmissaoEcfPrazoPrevistoIntimacao;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataLucroLiquido;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblReceitaBrutaAnterior;
    private ContatoLabel lblValorLucroLiquido;
    private ContatoPanel pnlHouveTermoIntimacaoRfbEntregaEcf;
    private ContatoPanel pnlTransmissaoEcfPrazoPrevistoIntimacao;
    private ContatoRadioButton rdbHouveTermoIntimacaoRfbEntregaEcfNao;
    private ContatoRadioButton rdbHouveTermoIntimacaoRfbEntregaEcfSim;
    private ContatoRadioButton rdbTransmissaoEcfPrazoPrevistoIntimacaoNao;
    private ContatoRadioButton rdbTransmissaoEcfPrazoPrevistoIntimacaoSim;
    private ContatoTable tblItens;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataLucroLiquido;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtReceitaBrutaAnterior;
    private ContatoDoubleTextField txtValorLucroLiquido;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {//GEN-BEGIN:initComponents
        // Each Sim/Não pair is put into its own button group below, so selecting one answer
        // deselects the other in that pair.
        HouveTermoIntimacaoRfbEntregaEcf = new ContatoButtonGroup();
        TransmissaoEcfPrazoPrevistoIntimacao = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDataLucroLiquido = new ContatoLabel();
        txtDataLucroLiquido = new ContatoDateTextField();
        lblValorLucroLiquido = new ContatoLabel();
        txtValorLucroLiquido = new ContatoDoubleTextField();
        lblReceitaBrutaAnterior = new ContatoLabel();
        txtReceitaBrutaAnterior = new ContatoDoubleTextField();
        pnlHouveTermoIntimacaoRfbEntregaEcf = new ContatoPanel();
        rdbHouveTermoIntimacaoRfbEntregaEcfSim = new ContatoRadioButton();
        rdbHouveTermoIntimacaoRfbEntregaEcfNao = new ContatoRadioButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable(false, null);
        pnlTransmissaoEcfPrazoPrevistoIntimacao = new ContatoPanel();
        rdbTransmissaoEcfPrazoPrevistoIntimacaoSim = new ContatoRadioButton();
        rdbTransmissaoEcfPrazoPrevistoIntimacaoNao = new ContatoRadioButton();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());
        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The toolbar spans grid columns 0 and 1, above the form fields; column 2 is reserved for
        // the table.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        // The identifier cannot be typed; it is filled only by `currentObjectToScreen` and read
        // back by `screenToCurrentObject`.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        lblDataLucroLiquido.setText("Data Lucro Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataLucroLiquido, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataLucroLiquido, gridBagConstraints);
        lblValorLucroLiquido.setText("Valor Lucro L\u00edquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblValorLucroLiquido, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorLucroLiquido, gridBagConstraints);
        lblReceitaBrutaAnterior.setText("Receita Bruta Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblReceitaBrutaAnterior, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtReceitaBrutaAnterior, gridBagConstraints);
        pnlHouveTermoIntimacaoRfbEntregaEcf.setBorder(BorderFactory.createTitledBorder("Houve termo de intima\u00e7\u00e3o pela RFB para a entrega desta ECF?"));
        // A 400 by 45 pixel minimum keeps the titled question panel from collapsing when the
        // window is narrow.
        pnlHouveTermoIntimacaoRfbEntregaEcf.setMinimumSize(new Dimension(400, 45));
        HouveTermoIntimacaoRfbEntregaEcf.add(rdbHouveTermoIntimacaoRfbEntregaEcfSim);
        rdbHouveTermoIntimacaoRfbEntregaEcfSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlHouveTermoIntimacaoRfbEntregaEcf.add(rdbHouveTermoIntimacaoRfbEntregaEcfSim, gridBagConstraints);
        HouveTermoIntimacaoRfbEntregaEcf.add(rdbHouveTermoIntimacaoRfbEntregaEcfNao);
        rdbHouveTermoIntimacaoRfbEntregaEcfNao.setText("N\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlHouveTermoIntimacaoRfbEntregaEcf.add(rdbHouveTermoIntimacaoRfbEntregaEcfNao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHouveTermoIntimacaoRfbEntregaEcf, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(452, 300));
        jScrollPane2.setPreferredSize(new Dimension(452, 300));
        // Placeholder four-row model used only until `initTable` installs the Y720 table and
        // column models.
        tblItens.setModel(new DefaultTableModel(new Object [][] { {null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null} }, new String [] {"Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane2.setViewportView(tblItens);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // A grid height of 11 covers rows 0 through 10, which hold the toolbar, every label/field
        // row and both question panels; the weights of 1.0 give the table all extra space when the
        // panel is resized.
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        add(jScrollPane2, gridBagConstraints);
        pnlTransmissaoEcfPrazoPrevistoIntimacao.setBorder(BorderFactory.createTitledBorder("A transmiss\u00e3o desta ECF est\u00e1 dentro do prazo pevisto na intima\u00e7\u00e3o?"));
        pnlTransmissaoEcfPrazoPrevistoIntimacao.setMinimumSize(new Dimension(400, 45));
        TransmissaoEcfPrazoPrevistoIntimacao.add(rdbTransmissaoEcfPrazoPrevistoIntimacaoSim);
        rdbTransmissaoEcfPrazoPrevistoIntimacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransmissaoEcfPrazoPrevistoIntimacao.add(rdbTransmissaoEcfPrazoPrevistoIntimacaoSim, gridBagConstraints);
        TransmissaoEcfPrazoPrevistoIntimacao.add(rdbTransmissaoEcfPrazoPrevistoIntimacaoNao);
        rdbTransmissaoEcfPrazoPrevistoIntimacaoNao.setText("N\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTransmissaoEcfPrazoPrevistoIntimacao.add(rdbTransmissaoEcfPrazoPrevistoIntimacaoNao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTransmissaoEcfPrazoPrevistoIntimacao, gridBagConstraints);
    }//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current object, the form is left exactly as it is.
        if (currentObject != null) {
            SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) currentObject;
            // A record not yet saved has no identifier, so the field is emptied rather than
            // keeping the previous record's value.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            } else {
                txtIdentificador.setText("");
            }
            txtDataLucroLiquido.setCurrentDate(vo.getDataLucroLiquido());
            txtValorLucroLiquido.setDouble(vo.getValorLucroLiquido());
            txtReceitaBrutaAnterior.setDouble(vo.getValorReceitaBrutaAnterior());
            // Only the Sim constant selects Sim; any other stored value, including null, selects
            // Não, so after a load one answer in each group is always marked.
            if (isEquals(vo.getTermoIntimacaoRfbEntregaECF(), EnumConstantsMentorSimNao.SIM.getValue())) {
                rdbHouveTermoIntimacaoRfbEntregaEcfSim.setSelected(true);
            } else {
                rdbHouveTermoIntimacaoRfbEntregaEcfNao.setSelected(true);
            }
            // Same rule as the first question: for example, a record holding the Não value, or no
            // value at all, shows Não selected.
            if (isEquals(vo.getTransmEcfPrazoPrevIntimacao(), EnumConstantsMentorSimNao.SIM.getValue())) {
                rdbTransmissaoEcfPrazoPrevistoIntimacaoSim.setSelected(true);
            } else {
                rdbTransmissaoEcfPrazoPrevistoIntimacaoNao.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on each call rather than editing the existing `currentObject`, so
        // only the fields set below come from the form.
        SecfInfPeriodoAnterior vo = new SecfInfPeriodoAnterior();
        // The identifier is copied only when it is present and positive; an empty field or 0
        // leaves it null, so the record is treated as not yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataLucroLiquido(txtDataLucroLiquido.getCurrentDate());
        vo.setValorLucroLiquido(txtValorLucroLiquido.getDouble());
        vo.setValorReceitaBrutaAnterior(txtReceitaBrutaAnterior.getDouble());
        // If neither radio is selected, as after a cleared screen, the Não value is stored, so
        // this field is never left unset.
        if (rdbHouveTermoIntimacaoRfbEntregaEcfSim.isSelected()) {
            vo.setTermoIntimacaoRfbEntregaECF(EnumConstantsMentorSimNao.SIM.getValue());
        } else {
            vo.setTermoIntimacaoRfbEntregaECF(EnumConstantsMentorSimNao.NAO.getValue());
        }
        if (rdbTransmissaoEcfPrazoPrevistoIntimacaoSim.isSelected()) {
            vo.setTransmEcfPrazoPrevIntimacao(EnumConstantsMentorSimNao.SIM.getValue());
        } else {
            vo.setTransmEcfPrazoPrevIntimacao(EnumConstantsMentorSimNao.NAO.getValue());
        }
        // `isValidBeforeSave` casts and reads `currentObject`, so it depends on this method having
        // replaced it first.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Obtains the DAO for previous-period records from the shared factory instance.
        return CoreDAOFactory.getInstance().getDAOSecfInfPeriodoAnterior();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the date, the first editable field, because the identifier above it is
        // read-only.
        txtDataLucroLiquido.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base class clears the screen, the table is rebuilt from the current list so
        // that it matches that list.
        super.clearScreen();
        updateTable();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The date is the only required value; the amounts and both Sim/Não answers are accepted
        // as they are.
        SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) currentObject;
        // When the date is missing, the error is shown, focus returns to the date field, and false
        // stops the save.
        if (!TextValidation.validateRequired(vo.getDataLucroLiquido())) {
            DialogsHelper.showError("Data Lucro Liquido é obrigatório!");
            txtDataLucroLiquido.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void addCurrentObjectToList() {
        // The base class adds the record to the list first; the table is then redrawn from that
        // updated list.
        super.addCurrentObjectToList();
        updateTable();
    }

    @Override
    public void setList(List list) {
        // The list is stored in the base panel and the same list is loaded into the table, so
        // later `updateTable` calls redraw from it.
        super.setList(list);
        tblItens.addRows(list, false);
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // The table is refreshed from the list before the confirmation proceeds.
        updateTable();
    }

    public void updateTable() {
        // Reloads every row from the base panel's list, so the table shows the list's current
        // contents rather than older rows.
        tblItens.addRows(getList(), false);
    }
}
