/*
 * Extends the generic search field for managerial chart-of-accounts entries with a second, masked
 * code field, and searches only active entries. The code field is normally skipped by focus.
 * Clicking it, or leaving the identifier field without a match, makes it focusable, and leaving it
 * runs an exact lookup by code and makes it unfocusable again. Whatever is found goes through
 * currentObjectToScreen, which refuses entries not marked analytic while usarAnalitica is true.
 */
package mentor.gui.components.swing.entityfinder.especificos.planocontagerencial;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class PlanoContaGerencialSearchFrame extends SearchEntityFrame implements MouseListener {

    private ContatoFormattedTextField txtCodigo;
    /**
     * When true, the default, only entries whose marca equals the analytic value are shown; false
     * accepts any entry.
     */
    private Boolean usarAnalitica = true;

    public PlanoContaGerencialSearchFrame() {
        // initFrame must run first because it creates txtCodigo, which initListeners then
        // registers this object on.
        initFrame();
        initListeners();
    }

    private void initFrame() {
        PlanoContaGerencialDAO planoContaGerencialDAO = DAOFactory.getInstance().getPlanoContaGerencialDAO();
        // Every search through the base DAO carries the filter ativo equal to the SIM value.
        setBaseDAO(planoContaGerencialDAO, ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        buildInterface();
    }

    private void initListeners() {
        getTxtCodigo().addFocusListener(this);
        getTxtCodigo().addMouseListener(this);

    }

    private void buildInterface() {
        add(buildCodigoLabel(), buildGridBag(0, 1));
        add(buildCodigoText(), buildGridBag(1, 1));
    }

    private ContatoLabel buildCodigoLabel() {
        return new ContatoLabel("Codigo");
    }

    private ContatoFormattedTextField buildCodigoText() {
        setTxtCodigo(new ContatoFormattedTextField());
        Dimension size = new Dimension(135, 18);
        // Starts unfocusable so keyboard focus skips it; mouseClicked and focusLost turn
        // focusability on and off.
        getTxtCodigo().setFocusable(false);
        getTxtCodigo().setFormatterFactory(buildCodigoMask());
        getTxtCodigo().setSize(size);
        getTxtCodigo().setPreferredSize(size);
        getTxtCodigo().setMaximumSize(size);
        getTxtCodigo().setMinimumSize(size);
        return getTxtCodigo();
    }

    private DefaultFormatterFactory buildCodigoMask() {
        try {
            // Ten digits in five pairs plus five digits. The literal dots are not part of the
            // value.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            return new DefaultFormatterFactory(mask, mask, mask);
        } catch (ParseException ex) {
            TLogger.get(getClass()).error(ex.getClass(), ex);
            return null;
        }
    }

    private GridBagConstraints buildGridBag(Integer line, Integer column) {
        // The first argument becomes gridx and the second gridy, so the label sits at column 0 and
        // the text at column 1, both in row 1.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = line;
        constraints.gridy = column;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets.left = 5;
        constraints.insets.bottom = 3;
        return constraints;
    }

    private void doSearchByCode() {
        try {
            String codigo = getTxtCodigo().getText();
            if (codigo != null) {
                // The text still holds the mask dots. For example, "01.02.03.04.05.00001" becomes
                // "010203040500001" before the exact match on codigo.
                codigo = codigo.replace(".", "");
                Object currentObject = Service.simpleFindByCriteriaUniqueResult(getBaseDAO(), "codigo", codigo, 0);
                setCurrentObject(currentObject);
            } else {
                setCurrentObject(null);
            }
            // Runs even when nothing is found, so a null result clears the screen.
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            TLogger.get(getClass()).error(ex.getClass(), ex);
            // The screen is cleared before the dialog so no stale entry stays selected after a
            // failed search.
            clearScreen();
            DialogsHelper.showInfo("Erro ao pesquisar o Plano de Contas Gerencial pelo código informado.");
        }
    }

    @Override
    public void currentObjectToScreen() {

        if (getCurrentObject() != null) {
            PlanoContaGerencial planoConta = (PlanoContaGerencial) getCurrentObject();

            // An analytic entry with the check on, or any entry with the check off, is shown and
            // its code written back into the field. An entry that is not analytic while the check
            // is on clears the screen and explains why.
            if (getUsarAnalitica() && planoConta.getMarca().equals(EnumConstSinteticoAnalitico.ANALITICO.getValueInt())) {
                super.currentObjectToScreen();
                getTxtCodigo().setValue(planoConta.getCodigo());
            } else if (!getUsarAnalitica()) {
                super.currentObjectToScreen();
                getTxtCodigo().setValue(planoConta.getCodigo());
            } else {
                clearScreen();
                DialogsHelper.showInfo("O Plano de Contas Gerencial informado é Sintetico, informe um Plano de Contas Gerencial Analítico");
            }

        } else {
            clearScreen();
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        getTxtCodigo().setText(null);
    }

    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
        if (e.getSource().equals(getTxtCodigo())) {
            doSearchByCode();
            // Made unfocusable again after the search so later tabbing skips it.
            getTxtCodigo().setFocusable(false);
        } else if (getCurrentObject() == null && e.getSource().equals(getTxtIdentificadorCodigo())) {
            getTxtCodigo().setFocusable(true);
            getTxtCodigo().requestFocus();
        }
    }

    @Override
    public void mouseClicked(final MouseEvent me) {
        if (me.getSource().equals(getTxtCodigo())) {
            getTxtCodigo().setFocusable(true);
            getTxtCodigo().requestFocus();
        }
    }

    @Override
    public void mousePressed(final MouseEvent me) {
    }

    @Override
    public void mouseReleased(final MouseEvent me) {
    }

    @Override
    public void mouseEntered(final MouseEvent me) {
    }

    @Override
    public void mouseExited(final MouseEvent me) {
    }

    public Boolean getUsarAnalitica() {
        return usarAnalitica;
    }

    public void setUsarAnalitica(Boolean usarAnalitica) {
        this.usarAnalitica = usarAnalitica;
    }

    public ContatoFormattedTextField getTxtCodigo() {
        return txtCodigo;
    }

    public void setTxtCodigo(ContatoFormattedTextField txtCodigo) {
        this.txtCodigo = txtCodigo;
    }
}
