/*
 * Edits one M410 row of the M400 record: its identifier, revenue nature and gross revenue. The
 * nature combo is filled by popularComboNaturezaReceita from the incidence read off the linked
 * M400 panel. For that reason setApuracaoPisM400Frame has to be called before the combo can offer
 * anything. isValidBeforeSave rejects a row with no nature or a non-positive revenue.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM410;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * One Pis M410 row of the M400 record: the gross revenue of one revenue nature of the incidence chosen
 * on the M400 record. The M400 record checks that these revenues add up to its total.
 */
public class ApuracaoPisM410Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Logs failures of the nature search.
     */
    private static final TLogger logger = TLogger.get(ApuracaoPisM410Frame.class);
    /**
     * Supplies the incidence used to filter natures. While it is null the combo is filled empty.
     */
    private ApuracaoPisM400Frame apuracaoPisM400Frame;
    private ContatoToolbarItens contatoToolbarItens1;
    private IdentificadorTextField txtIdentificador;
    private ContatoComboBox cmbNaturezaReceita;
    private ContatoDoubleTextField txtValorReceitaBruta;

    public ApuracaoPisM410Frame() {
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        cmbNaturezaReceita = new ContatoComboBox();
        txtValorReceitaBruta = new ContatoDoubleTextField();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);
        ApuracaoCofinsM605Frame.addCampo(this, "Identificador", txtIdentificador, 0, 1);
        cmbNaturezaReceita.setMinimumSize(new Dimension(400, 25));
        cmbNaturezaReceita.setPreferredSize(new Dimension(400, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Natureza da Receita", cmbNaturezaReceita, 0, 3);
        txtValorReceitaBruta.setMinimumSize(new Dimension(120, 25));
        txtValorReceitaBruta.setPreferredSize(new Dimension(120, 25));
        ApuracaoCofinsM605Frame.addCampo(this, "Vr Receita Bruta", txtValorReceitaBruta, 0, 5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(new ContatoLabel(), gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM410 vo = (ApuracaoPisM410) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Selects the row's nature among the items currently in the combo, which come from
            // popularComboNaturezaReceita.
            cmbNaturezaReceita.setSelectedItem(vo.getNaturezaReceita());
            txtValorReceitaBruta.setDouble(vo.getValorReceitaBruta());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built from the fields rather than editing the one shown.
        ApuracaoPisM410 vo = new ApuracaoPisM410();
        // Only a positive identifier is kept; otherwise the row is treated as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // This is null when the combo is empty or nothing is selected, and isValidBeforeSave then
        // refuses the row.
        vo.setNaturezaReceita((NaturezaReceitaPisCofins) cmbNaturezaReceita.getSelectedItem());
        vo.setValorReceitaBruta(txtValorReceitaBruta.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoPisM410.class);
    }

    @Override
    public void getFirstFocus() {
        cmbNaturezaReceita.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave((ApuracaoPisM410) currentObject);
    }

    /**
     * The nature is checked before the value, and only the first failure is reported, with focus
     * moved to its field. Example: a nature chosen with revenue -5.0 fails the value check.
     */
    public boolean isValidBeforeSave(ApuracaoPisM410 vo) {
        if (vo.getNaturezaReceita() == null) {
            DialogsHelper.showError("Informe a Natureza da Receita! (Bloco Pis M410)");
            cmbNaturezaReceita.requestFocus();
            return false;
        }
        if (vo.getValorReceitaBruta() == null || vo.getValorReceitaBruta() <= 0) {
            DialogsHelper.showError("Informe o Valor da Receita Bruta! (Bloco Pis M410)");
            txtValorReceitaBruta.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Offers the revenue natures of the incidence chosen on the M400 record; none while no
     * incidence is chosen.
     */
    public void popularComboNaturezaReceita() {
        // The list starts empty, so a missing panel, a missing incidence or a failed search all
        // end with an empty combo.
        List natureza = new ArrayList();
        if (apuracaoPisM400Frame != null && apuracaoPisM400Frame.getIncidenciaPisCofins() != null) {
            try {
                // Finds the natures whose incidenciaPisCofins equals the incidence chosen on the
                // M400 panel.
                natureza = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAONaturezaReceitaPisCofins(),
                        "incidenciaPisCofins", apuracaoPisM400Frame.getIncidenciaPisCofins(), 0, null, true);
            } catch (ExceptionService ex) {
                // After the error is logged and shown, the method still goes on and installs the
                // empty list.
                logger.error(ex);
                DialogsHelper.showError("Erro ao pesquisar as Naturezas de Receita.");
            }
        }
        // Each call replaces the whole model, which drops any previous selection. A non-empty
        // DefaultComboBoxModel preselects its first nature.
        cmbNaturezaReceita.setModel(new DefaultComboBoxModel(natureza.toArray()));
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Exposes the toolbar to the owning panel.
     */
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public ApuracaoPisM400Frame getApuracaoPisM400Frame() {
        return apuracaoPisM400Frame;
    }

    public void setApuracaoPisM400Frame(ApuracaoPisM400Frame apuracaoPisM400Frame) {
        this.apuracaoPisM400Frame = apuracaoPisM400Frame;
    }
}
