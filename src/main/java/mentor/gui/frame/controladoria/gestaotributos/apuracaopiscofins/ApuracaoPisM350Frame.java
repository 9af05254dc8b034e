/*
 * Displays one ApuracaoPisM350 record in a read-only Swing panel: an identifier plus five decimal
 * values for total payroll, exclusion from the calculation base, calculation base, PIS rate and
 * payroll social contribution. The record lives in the inherited currentObject.
 * currentObjectToScreen copies it into the fields, and screenToCurrentObject builds a new record
 * from them. Persistence uses the DAO returned by getDAO. The toolbar is bound to this panel with
 * its New button hidden. The constructor must build the widgets before initFields configures them.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM350;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ApuracaoPisM350Frame extends BasePanel implements ContatoControllerSubResourceInterface{

	private ApuracaoPisCofinsFrame apuracaoPisCofinsFrame;
	
	protected ContatoLabel contatoLabel10;
	protected ContatoLabel contatoLabel2;
	protected ContatoLabel contatoLabel20;
	protected ContatoLabel contatoLabel3;
	protected ContatoLabel contatoLabel7;
	private ContatoToolbarItens contatoToolbarItens1;
	protected ContatoLabel lblIdentificador2;
	private ContatoPanel pnlValores;
	private ContatoDoubleTextField txtAliqPis;
	private ContatoLongTextField txtIdentificador;
	private ContatoDoubleTextField txtVrBC;
	private ContatoDoubleTextField txtVrContribSocialFolha;
	private ContatoDoubleTextField txtVrExclusaoBC;
	private ContatoDoubleTextField txtVrTotalFolha;
	
	/**
	 * Order matters: initFields dereferences the toolbar, the identifier field and the values
	 * panel, which stay null until initComponents creates them.
	 */
	public ApuracaoPisM350Frame() {
        initComponents();
        initFields();
    }
	
	private void initFields() {
		
		// Binds the toolbar to this panel, then hides its New button so the toolbar offers no way
		// to start a record here.
		contatoToolbarItens1.setBasePanel(this);
		contatoToolbarItens1.getBtnNew().setVisible(false);
		txtIdentificador.setReadOnly();
		// pnlValores holds all five value fields, so this one call is the only read-only switch
		// applied to them, alongside the identifier above.
		pnlValores.setReadOnly();
		
	}

	/**
	 * Builds two grids. The outer panel places the identifier label at row 1, the identifier field
	 * at row 2 and pnlValores at row 4. Inside pnlValores, each label sits on an even row with its
	 * field directly below, e.g. 'Valor Total Folha' at row 0 and txtVrTotalFolha at row 1, down
	 * to the contribution label at row 8 and its field at row 9. The gridy values, not the order
	 * of the add calls, decide the on-screen order.
	 */
	private void initComponents(){
		
		pnlValores = new ContatoPanel();
		contatoLabel2 = new ContatoLabel();
		contatoLabel3 = new ContatoLabel();
		contatoLabel7 = new ContatoLabel();
		contatoLabel10 = new ContatoLabel();
		contatoLabel20 = new ContatoLabel();
		txtVrTotalFolha = new ContatoDoubleTextField();
		txtVrExclusaoBC = new ContatoDoubleTextField();
		txtVrBC = new ContatoDoubleTextField();
		// This is the only value field constructed with an argument (4); the others use the
		// no-argument constructor.
		txtAliqPis = new ContatoDoubleTextField(4);
		txtVrContribSocialFolha = new ContatoDoubleTextField();
		lblIdentificador2 = new ContatoLabel();
		contatoToolbarItens1 = new ContatoToolbarItens();
		txtIdentificador = new ContatoLongTextField();
		// This one variable is reassigned to a fresh GridBagConstraints before every add, so no
		// setting carries over from one component to the next.
		GridBagConstraints gridBagConstraints;

		setLayout(new GridBagLayout());

		contatoLabel2.setText("Valor Contribuição Social da Folha");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 0, 0, 3);
		pnlValores.add(contatoLabel2, gridBagConstraints);

		contatoLabel3.setText("Valor Total Folha");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		pnlValores.add(contatoLabel3, gridBagConstraints);

		contatoLabel7.setText("Alíquota Pis");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 0, 0, 3);
		pnlValores.add(contatoLabel7, gridBagConstraints);

		contatoLabel10.setText("Valor Exclusão Base Calculo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 0, 0, 3);
		pnlValores.add(contatoLabel10, gridBagConstraints);

		contatoLabel20.setText("Valor Base Cálculo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 0, 0, 3);
		pnlValores.add(contatoLabel20, gridBagConstraints);

		txtVrTotalFolha.setToolTipText("Valor do Desconto");
		txtVrTotalFolha.setMinimumSize(new Dimension(120, 25));
		txtVrTotalFolha.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		pnlValores.add(txtVrTotalFolha, gridBagConstraints);
		
		txtVrExclusaoBC.setToolTipText("Valor do Frete");
		txtVrExclusaoBC.setMinimumSize(new Dimension(120, 25));
		txtVrExclusaoBC.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		pnlValores.add(txtVrExclusaoBC, gridBagConstraints);

		txtVrBC.setToolTipText("Valor do Seguro");
		txtVrBC.setMinimumSize(new Dimension(120, 25));
		txtVrBC.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		pnlValores.add(txtVrBC, gridBagConstraints);

		txtAliqPis.setToolTipText("Valor Desp. Acessórias");
		txtAliqPis.setMinimumSize(new Dimension(120, 25));
		txtAliqPis.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlValores.add(txtAliqPis, gridBagConstraints);

		txtVrContribSocialFolha.setToolTipText("Valor do Produto");
		txtVrContribSocialFolha.setMinimumSize(new Dimension(120, 25));
		txtVrContribSocialFolha.setPreferredSize(new Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.insets = new Insets(0, 0, 0, 3);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlValores.add(txtVrContribSocialFolha, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 10;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// weighty 1.0 gives this row the spare vertical space. With the NORTHWEST anchor, that
		// keeps the values panel pinned under the identifier instead of centred.
		gridBagConstraints.weighty = 1.0;
		add(pnlValores, gridBagConstraints);

		lblIdentificador2.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(lblIdentificador2, gridBagConstraints);
		
		contatoToolbarItens1.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		// gridx and gridy are left at their RELATIVE defaults. weightx 1.0 lets this column take
		// the spare horizontal width.
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		add(contatoToolbarItens1, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(txtIdentificador, gridBagConstraints);
		
	}
	
	@Override
	public void currentObjectToScreen() {
		// Only a null currentObject is tolerated; the fields then keep whatever they showed
		// before. Any object of another type fails this cast with a ClassCastException.
		ApuracaoPisM350 vo = (ApuracaoPisM350) currentObject;
		if(vo != null){
			txtIdentificador.setLong(vo.getIdentificador());			
			txtVrTotalFolha.setDouble(vo.getValorTotalFolha());
			txtVrExclusaoBC.setDouble(vo.getValorExclusaoBaseCalculo());
			txtVrBC.setDouble(vo.getValorBaseCalculo());
			txtAliqPis.setDouble(vo.getAliquotaPis());
			txtVrContribSocialFolha.setDouble(vo.getValorContribuicaoSocialFolha());

		}
	}

	@Override
	public void screenToCurrentObject() {
		// Always builds a new ApuracaoPisM350 rather than editing the one already in
		// currentObject. The result therefore carries only the identifier and the five values read
		// from the screen, and any other property keeps the constructor's default.
		ApuracaoPisM350 vo = new ApuracaoPisM350();
		// The null check must come first because the comparison unboxes the Long. An empty field,
		// or a value of 0 or below, leaves the identifier at the new object's default.
		if (txtIdentificador.getLong() != null && txtIdentificador.getLong()>0) {
			vo.setIdentificador(txtIdentificador.getLong());
		}
			// The five decimal values are copied exactly as the fields return them, with no range
			// or null check.
			vo.setValorTotalFolha(txtVrTotalFolha.getDouble());
			vo.setValorExclusaoBaseCalculo(txtVrExclusaoBC.getDouble());
			vo.setValorBaseCalculo(txtVrBC.getDouble());
			vo.setAliquotaPis(txtAliqPis.getDouble());
			vo.setValorContribuicaoSocialFolha(txtVrContribSocialFolha.getDouble());
		currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		// Each call asks the factory singleton for the ApuracaoPisM350 DAO.
		return CoreDAOFactory.getInstance().getDAOApuracaoPisM350();
	}

	@Override
	public void getFirstFocus() {
		// Focus goes to the first value field rather than the identifier, which initFields made
		// read-only.
		txtVrTotalFolha.requestFocus();
	}
	
	
	@Override
	public void clearScreen() {
		// Adds nothing to the inherited clearing.
		super.clearScreen();
	}

	public ApuracaoPisCofinsFrame getApuracaoPisCofinsFrame() {
		return apuracaoPisCofinsFrame;
	}

	public void setApuracaoPisCofinsFrame(ApuracaoPisCofinsFrame apuracaoPisCofinsFrame) {
		this.apuracaoPisCofinsFrame = apuracaoPisCofinsFrame;
	}
	
	@Override
	public void confirmAction() throws ExceptionService {
				
	}
	
	@Override
	public void afterShow() throws FrameDependenceException {
		
		super.afterShow();
		
	}

	@Override
	public void deleteAction() throws ExceptionService {
				
	}
	
	@Override
	public boolean isValidBeforeSave() {
		// Casts the current record and hands it to the overload below; a null currentObject passes
		// through as null.
		ApuracaoPisM350 vo = (ApuracaoPisM350) currentObject;
        return isValidBeforeSave(vo);
	}

	/**
	 * Accepts any record, null included, and returns true for each, so this validation never
	 * blocks a save.
	 */
	public boolean isValidBeforeSave(ApuracaoPisM350 vo) {

		return true;
	}

}
