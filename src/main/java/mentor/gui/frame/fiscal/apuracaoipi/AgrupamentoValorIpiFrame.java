/*
 * Read-only screen for one AgrupamentoValorIpi record: a navigator toolbar on top and, below it, a
 * single column of labelled fields. currentObjectToScreen copies the current object into the
 * fields. screenToCurrentObject, getDAO and getFirstFocus all throw UnsupportedOperationException,
 * so the panel can display a record but cannot edit, persist or take focus through BasePanel. In
 * pnlDados each label sits on one row with its field on the row below. Top to bottom the pairs are
 * identifier, IPI incidence, CFOP, accounting value, calculation base and IPI value, filling rows
 * 1 to 12.
 */
package mentor.gui.frame.fiscal.apuracaoipi;

import com.touchcomp.basementor.model.vo.AgrupamentoValorIpi;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarNavigator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

public class AgrupamentoValorIpiFrame extends BasePanel {

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbarNavigator contatoToolbarNavigator1;
    private ContatoPanel pnlDados;
    private ContatoDoubleTextField txtBaseCalculo;
    private ContatoTextField txtCfop;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIncidenciaIpi;
    private ContatoDoubleTextField txtValorContabil;
    private ContatoDoubleTextField txtValorIpi;

    public AgrupamentoValorIpiFrame() {
        initComponents();
        // Binds the toolbar's navigation buttons to this panel, which supplies currentObject.
        contatoToolbarNavigator1.setBasePanel(this);
        // Tags pnlDados with client property ACCESS set to 0; nothing in this class reads the
        // property.
        pnlDados.putClientProperty("ACCESS", 0);
    }

    private void initComponents() {

        contatoToolbarNavigator1 = new ContatoToolbarNavigator();
        pnlDados = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIncidenciaIpi = new ContatoTextField();
        txtCfop = new ContatoTextField();
        txtBaseCalculo = new ContatoDoubleTextField();
        txtValorIpi = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorContabil = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarNavigator1.setRollover(true);
        // The toolbar is added with default grid coordinates, which places it in the first cell,
        // above pnlDados at gridy 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarNavigator1, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador");
        // Row 2, directly under its label on row 1; row 0 of pnlDados is left empty.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Incidência Ipi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Valor do Ipi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel4, gridBagConstraints);

        txtIncidenciaIpi.setToolTipText("Incidência Ipi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Only the two text fields use HORIZONTAL fill, so they stretch to the column's widest
        // cell while the numeric fields keep their preferred width.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtIncidenciaIpi, gridBagConstraints);

        txtCfop.setToolTipText("Cfop");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtCfop, gridBagConstraints);

        txtBaseCalculo.setToolTipText("Valor da Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtBaseCalculo, gridBagConstraints);

        txtValorIpi.setToolTipText("Valor do Ipi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As the last row, this field takes all spare width and height through its weights, which
        // keeps the rest of the column packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(txtValorIpi, gridBagConstraints);

        contatoLabel5.setText("Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel5, gridBagConstraints);

        txtValorContabil.setToolTipText("Valor da Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 8, with its label on row 7, so the accounting value is shown above the calculation
        // base at rows 9 and 10, not in declaration order.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDados.add(txtValorContabil, gridBagConstraints);

        contatoLabel6.setText("Valor Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // pnlDados fills all space under the toolbar, and its last field's weights then push the
        // content to the top-left.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlDados, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        AgrupamentoValorIpi vo = (AgrupamentoValorIpi) currentObject;
        // With no current object the fields keep whatever they showed before; nothing is cleared.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Both incidenciaIpi and cfop must be non-null, since they are dereferenced without a
            // check. Each is shown as code, " - ", description; for example code 1 with
            // description "Saida" becomes "1 - Saida".
            txtIncidenciaIpi.setText(vo.getIncidenciaIpi().getCodigo() + " - " + vo.getIncidenciaIpi().getDescricao());
            txtCfop.setText(vo.getCfop().getCodigo() + " - " + vo.getCfop().getDescricao());
            // The three amounts go straight into the double fields with no conversion or rounding
            // here.
            txtValorIpi.setDouble(vo.getValorIpi());
            txtBaseCalculo.setDouble(vo.getBaseCalculo());
            txtValorContabil.setDouble(vo.getValorContabil());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Any BasePanel flow that reads the screen back into the object, such as a save, fails
        // here.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BaseDAO getDAO() {
        // No DAO is provided, so any navigator action that needs persistence throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void getFirstFocus() {
        // Throws instead of focusing a field, so callers that request the first focus get an
        // exception.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
