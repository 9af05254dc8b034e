/*
 * A small form for one TecnicoAgricolaART: identifier, ART number and an active flag, moved
 * between the object and the fields by currentObjectToScreen and screenToCurrentObject. The
 * toolbar is created in initComponents and bound to this panel in the constructor afterwards.
 * getDAO returns null and confirmAction has an empty body, so no saving is done by this panel.
 */
package mentor.gui.frame.pessoas.tecnicoagricola;

import com.touchcomp.basementor.model.vo.TecnicoAgricolaART;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The ARTs (technical responsibility notes) of one CREA registration of the agricultural
 * technician: its number and whether it can still be used in prescriptions. A sub-resource of
 * TecnicoAgricolaCREAFrame, which saves them with the registration.
 */
public class TecnicoAgricolaARTFrame extends BasePanel {

    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumeroART;
    private ContatoCheckBox chcAtivo;

    public TecnicoAgricolaARTFrame() {
        initComponents();
        // Bound after initComponents, because the toolbar is created there without a panel.
        toolbarItens.setBasePanel(this);
    }

    @Override
    public void currentObjectToScreen() {
        TecnicoAgricolaART vo = (TecnicoAgricolaART) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroART.setText(vo.getNumeroART());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded ART and makes a new one only when none is loaded.
        TecnicoAgricolaART vo = currentObject instanceof TecnicoAgricolaART ? (TecnicoAgricolaART) currentObject : new TecnicoAgricolaART();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroART(txtNumeroART.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        txtNumeroART.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new ART starts active.
        chcAtivo.setSelected(true);
    }

    @Override
    public boolean isValidBeforeSave() {
        TecnicoAgricolaART vo = (TecnicoAgricolaART) currentObject;
        // The ART number is the only value checked; validAndShowInfo gives the result, with this
        // message for a missing number.
        return validAndShowInfo(vo.getNumeroART(), "Informe o número da ART.");
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        txtNumeroART = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());
        // The toolbar spans two columns in row 0; the helper sets no gridwidth, so the default of
        // one cell is widened here.
        GridBagConstraints c = constraints(0, 0, new Insets(0, 0, 0, 0));
        c.gridwidth = 2;
        add(toolbarItens, c);

        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 1, new Insets(3, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 2, new Insets(0, 5, 0, 0)));

        ContatoLabel lblNumero = new ContatoLabel();
        lblNumero.setText("Número da ART");
        add(lblNumero, constraints(1, 1, new Insets(3, 5, 0, 0)));
        txtNumeroART.setMinimumSize(new Dimension(200, 18));
        txtNumeroART.setPreferredSize(new Dimension(200, 18));
        add(txtNumeroART, constraints(1, 2, new Insets(0, 5, 0, 0)));

        chcAtivo.setText("Ativo");
        // The check box takes the weights, so spare space goes below it and to its right and the
        // fields stay at the top-left.
        GridBagConstraints last = constraints(0, 3, new Insets(3, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(chcAtivo, last);
    }

    /**
     * A static helper with no width argument: each cell is one column wide unless the caller
     * widens it, and cells anchor north-west with no fill.
     */
    private static GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
