/*
 * Swing panel that selects a range of entities through two SearchEntityFrame panels, an initial
 * bound and a final bound. Setters for DAO, state, label and current object are passed to both
 * panels, and getters read from one of them. When a panel holds no object, verifyObjects fills in
 * default codes of 0 for the initial panel and 999999 for the final panel. The constructor and
 * clear both apply these defaults. isValidInfo checks the range only when both code values are
 * Numbers.
 */
package mentor.gui.components.swing.rangeentityfinder;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;

public class RangeEntityFinderFrame extends JPanel implements EntityChangedListener, ContatoClearComponent {

	protected TLogger logger = TLogger.get(getClass());

	private SearchEntityFrame pnlFinal;
	private SearchEntityFrame pnlInicial;

	/**
	 * Listeners are registered before the defaults are written to the code fields.
	 */
	public RangeEntityFinderFrame() {
		initComponents();
		initListeners();
        initFields();
	}

	private void initComponents() {
        pnlFinal = new SearchEntityFrame();
        pnlInicial = new SearchEntityFrame();

        setBorder(BorderFactory.createTitledBorder(""));
        setLayout(new GridBagLayout());

        pnlFinal.setBorder(BorderFactory.createTitledBorder("Final"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFinal, gridBagConstraints);

        pnlInicial.setBorder(BorderFactory.createTitledBorder("Inicial"));
        add(pnlInicial, new GridBagConstraints());

	}

	/**
	 * Each panel gets its own new empty filter list. setBaseDAORestrictions instead passes the
	 * same list instance to both panels.
	 */
	public void setBaseDAO(CoreBaseDAO baseDAO) {
		getPnlInicial().setBaseDAO(baseDAO, new ArrayList<BaseFilter>(), true);
		getPnlFinal().setBaseDAO(baseDAO, new ArrayList<BaseFilter>(), true);
	}

	public void setBaseDAORestrictions(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
		getPnlInicial().setBaseDAO(baseDAO, restrictions, true);
		getPnlFinal().setBaseDAO(baseDAO, restrictions, true);
	}

	public void setCurrentState(int state) {
		getPnlFinal().setCurrentState(state);
		getPnlInicial().setCurrentState(state);
	}

	private void initListeners() {
		getPnlInicial().addEntityChangedListener(this);
		getPnlFinal().addEntityChangedListener(this);
	}

	public void setLblCustom(String name) {
		getPnlInicial().getLblCustom().setText(name);
		getPnlFinal().getLblCustom().setText(name);
	}

	private void initFields() {
		verifyObjects();
	}

	public Object getCurrentObjectInicial() {
		return getPnlInicial().getCurrentObject();
	}

	public Object getCurrentObjectFinal() {
		return getPnlFinal().getCurrentObject();
	}

	public void setCurrentObjectInicial(Object object) {
		getPnlInicial().setCurrentObject(object);
	}

	public void setCurrentObjectFinal(Object object) {
		getPnlFinal().setCurrentObject(object);
	}

	public void currentObjectToScreen() {
		getPnlFinal().currentObjectToScreen();
		getPnlInicial().currentObjectToScreen();
	}

	public Object getIdentificadorCodigoInicial() {
		return getPnlInicial().getValueIdentificadorCodigo();
	}

	public Object getIdentificadorCodigoFinal() {
		return getPnlFinal().getValueIdentificadorCodigo();
	}

	public Object getCustomInicial() {
		return getPnlInicial().getValueCustom();
	}

	public Object getCustomFinal() {
		return getPnlFinal().getValueCustom();
	}

	public boolean isValidInfo() {
		// A value that is null or not a Number makes the method return true at this check, so the
		// checks below run only when both codes are Numbers.
		if (!(pnlInicial.getValueIdentificadorCodigo() instanceof Number)){
			return true;
		}
		if (!(pnlFinal.getValueIdentificadorCodigo() instanceof Number)){
			return true;
		}
		Number valueIn = (Number) getPnlInicial().getValueIdentificadorCodigo();
		Number valueFinal = (Number) getPnlFinal().getValueIdentificadorCodigo();

		if (valueIn == null) {
			DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " é obrigatório.");
			getPnlInicial().requestFocus();
			return false;
		}
		if (valueFinal == null) {
			DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " é obrigatório.");
			getPnlFinal().requestFocus();
			return false;
		}
		// The values are compared as doubles, so mixed Number types still compare. For example, an
		// initial code of 10 with a final code of 5 shows an error and focuses the final panel,
		// while equal codes pass. Every message uses the initial panel's entity name.
		if (valueFinal.doubleValue() < valueIn.doubleValue()) {
			DialogsHelper.showError("Campo " + getPnlInicial().getEntityName() + " inicial deve ser menor ou igual ao final.");
			getPnlFinal().requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * The panel registers itself for changes but does nothing when they happen, so the defaults
	 * are applied only by the constructor and by clear.
	 */
	@Override
	public void objectChanged(Object change, Object source) {
	}

	@Override
	public void objectFindChanged(Object change, Object source) {
	}

	/**
	 * The defaults only fill the code and text fields and leave the current objects null, so
	 * getCurrentObjectInicial and getCurrentObjectFinal still return null afterwards.
	 */
	private void verifyObjects() {
		if (getPnlInicial().getCurrentObject() == null) {
			getPnlInicial().getTxtIdentificadorCodigo().setValue(0L);
			getPnlInicial().getTxtCustom().setText("Cadastro Inexistente!");
		}
		if (getPnlFinal().getCurrentObject() == null) {
			getPnlFinal().getTxtIdentificadorCodigo().setValue(999999L);
			getPnlFinal().getTxtCustom().setText("Cadastro Inexistente!");
		}
	}

	@Override
	public void clear() {
		// Both objects are nulled first so that verifyObjects sees empty panels and writes the
		// defaults into both.
		getPnlInicial().setCurrentObject(null);
		getPnlFinal().setCurrentObject(null);
		verifyObjects();
	}

	public SearchEntityFrame getPnlInicial() {
		return pnlInicial;
	}

	public void setPnlInicial(SearchEntityFrame pnlInicial) {
		this.pnlInicial = pnlInicial;
	}

	public SearchEntityFrame getPnlFinal() {
		return pnlFinal;
	}

	public void setPnlFinal(SearchEntityFrame pnlFinal) {
		this.pnlFinal = pnlFinal;
	}
}
