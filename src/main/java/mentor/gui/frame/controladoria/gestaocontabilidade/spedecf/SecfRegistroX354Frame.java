/*
 * Edits one SecfDemonstrativoPrejuizoAcumulado record: the accumulated negative result, the date
 * of the profit abroad and the remaining balance, plus a read-only identifier. Amounts pass
 * through ContatoDoubleTextField and the date through ContatoDateTextField in both directions. The
 * panel references its owning SecfRegistroX340Frame and uses the DAO the core factory returns for
 * the value class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoPrejuizoAcumulado;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registro X354 of an X340 foreign participation (sub-resource of SecfRegistroX340Frame): the
 * accumulated losses statement.
 */
public class SecfRegistroX354Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Owning X340 panel. It is null until setSecfRegistroX340Frame is called.
     */
    private SecfRegistroX340Frame secfRegistroX340Frame;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorResultadoNegativo;
    private ContatoDateTextField txtDataLucroExterior;
    private ContatoDoubleTextField txtSaldoResultadoNegativo;

    public SecfRegistroX354Frame() {
        // toolbarItens only exists after initComponents, so this order is required.
        initComponents();
        toolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        // The identifier is display-only; screenToCurrentObject does not write it back.
        txtIdentificador.setReadOnly();
        txtValorResultadoNegativo = new ContatoDoubleTextField();
        txtDataLucroExterior = new ContatoDateTextField();
        txtSaldoResultadoNegativo = new ContatoDoubleTextField();

        // The toolbar takes row 0, and field y uses rows y*2 and y*2+1. The four fields (y 1 to 4)
        // therefore occupy rows 2 through 9, with the date field at rows 6 and 7.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Identificador", txtIdentificador, 1);
        addField("Resultado Negativo Acumulado", txtValorResultadoNegativo, 2);
        addField("Data do Lucro no Exterior", txtDataLucroExterior, 3);
        addField("Saldo do Resultado Negativo", txtSaldoResultadoNegativo, 4);
        c = new GridBagConstraints();
        c.gridx = 0;
        // The filler goes at row 10, right after the last field row 9. Its weights take the
        // leftover space so the form stays at the top-left.
        c.gridy = 10;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Puts a caption at row y*2 and the field at y*2+1 in column 0. This works for the date field
     * as well as the amount fields because it takes any JComponent.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // The 120x18 minimum stops GridBagLayout from shrinking the field below its preferred
        // size.
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when there is no current object.
        if (currentObject != null) {
            SecfDemonstrativoPrejuizoAcumulado vo = (SecfDemonstrativoPrejuizoAcumulado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorResultadoNegativo.setDouble(vo.getValorResultadoNegativo());
            // The date is copied with setCurrentDate, the date counterpart of setDouble used for
            // the amounts.
            txtDataLucroExterior.setCurrentDate(vo.getDataLucroExterior());
            txtSaldoResultadoNegativo.setDouble(vo.getSaldoResultadoNegativo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The current object is reused when its type matches, keeping its identifier and other
        // fields. A null or foreign object gets a new instance.
        SecfDemonstrativoPrejuizoAcumulado vo = currentObject instanceof SecfDemonstrativoPrejuizoAcumulado ? (SecfDemonstrativoPrejuizoAcumulado) currentObject : new SecfDemonstrativoPrejuizoAcumulado();
        vo.setValorResultadoNegativo(txtValorResultadoNegativo.getDouble());
        // The date read from the field is stored as is, with no check here on the period it falls
        // in.
        vo.setDataLucroExterior(txtDataLucroExterior.getCurrentDate());
        vo.setSaldoResultadoNegativo(txtSaldoResultadoNegativo.getDouble());
        // Makes the edited or newly created instance the current object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(SecfDemonstrativoPrejuizoAcumulado.class);
    }

    @Override
    public void getFirstFocus() {
        // The first editable field receives focus; the identifier is read-only.
        txtValorResultadoNegativo.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SecfRegistroX340Frame getSecfRegistroX340Frame() {
        return secfRegistroX340Frame;
    }

    public void setSecfRegistroX340Frame(SecfRegistroX340Frame secfRegistroX340Frame) {
        this.secfRegistroX340Frame = secfRegistroX340Frame;
    }
}
