/*
 * Assigns a locker to an employee: the user picks a colaborador through an auto-complete search, a
 * locker from a combo box, and types a locker number. Picking a colaborador fires the listener
 * callbacks, which copy that employee's cost centre and admission and dismissal dates into
 * read-only fields for display; screenToCurrentObject never reads them back. afterShow must fill
 * the locker list before the combo box has choices, and it blocks the form with a dependency
 * exception when no locker exists. The header fields, colaborador, locker and number make a round
 * trip between currentObject and the screen, and the update timestamp is held in a field in
 * between.
 */
package mentor.gui.frame.rh.controlearmariocolaborador;

import com.touchcomp.basementor.model.vo.CadastroArmario;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleArmarioColaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ControleArmarioColaboradorFrame extends BasePanel implements EntityChangedListener {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Has no field on screen. It is kept from the loaded object so screenToCurrentObject can put
     * it back on the rebuilt one; only currentObjectToScreen sets it.
     */
    private Timestamp dataAtualizacao;

    private MentorComboBox cmbArmario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private CentroCustoSearchFrame pnlCentroCusto;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    
    private ContatoDateTextField txtDataAdmissao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoLongTextField txtNumeroArmario;

    public ControleArmarioColaboradorFrame() {
        // The search panel only exists after initComponents, so the wiring below has to follow it.
        initComponents();
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
		// Registering this frame is what makes objectChanged and objectFindChanged run when the
		// colaborador changes.
		pnlColaborador.addEntityChangedListener(this);
    }

    /**
     * Row plan: header 0, colaborador 1, cost centre 2, admission and dismissal labels side by
     * side on row 3 in columns 0 and 1, their fields on row 4, locker label 5 and combo 6, number
     * label 7 and field 8. The header spans two columns and the colaborador panel spans three,
     * with a 15-pixel top gap under the header.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel1 = new ContatoLabel();
        cmbArmario = new MentorComboBox();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtNumeroArmario = new ContatoLongTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataDemissao = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataAdmissao = new ContatoDateTextField();
        
        
        setLayout(new GridBagLayout());

        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(pnlCabecalho,gridBagConstraints);

        contatoLabel1.setText("Armario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,5,0,0);
        add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(cmbArmario,gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(15,5,0,0);
        add(pnlColaborador,gridBagConstraints);

        
        contatoLabel3.setText("Numero Armario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,5,0,0);
        add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this last row takes the spare height, so every row above it stays packed at the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtNumeroArmario,gridBagConstraints);
        // Cost centre and dates are read-only because preencherDados fills them from the chosen
        // colaborador, not from typing.
        pnlCentroCusto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3,4,0,0);
        add(pnlCentroCusto,gridBagConstraints);
        
        contatoLabel2.setText("Data de Demissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(contatoLabel2,gridBagConstraints);		
        txtDataDemissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtDataDemissao,gridBagConstraints);	
        
        contatoLabel4.setText("Data de Admissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(contatoLabel4,gridBagConstraints);		
        txtDataAdmissao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0,5,0,0);
        add(txtDataAdmissao,gridBagConstraints);	

        
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ControleArmarioColaborador vo = (ControleArmarioColaborador) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            
            // The combo box list comes from afterShow, so that must have run for the stored locker
            // to be among the choices.
            cmbArmario.setSelectedItem(vo.getCadastroArmario());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            // The number is set whatever its value, unlike the identifier above, which is skipped
            // when null or not positive.
            txtNumeroArmario.setLong(vo.getNumeroArmario());
            
        }
    }

    @Override
    public void screenToCurrentObject() {
    	// A new object is built on each call. Only the header values, timestamp, colaborador,
    	// locker and number are copied, so the cost centre and dates shown on screen never reach
    	// the saved object.
    	ControleArmarioColaborador vo = new ControleArmarioColaborador();
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        // Restores the value kept by currentObjectToScreen; on a frame that has never loaded a
        // record it is null.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setCadastroArmario((CadastroArmario) cmbArmario.getSelectedItem());
        vo.setNumeroArmario(txtNumeroArmario.getLong());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleArmarioColaborador();
    }

    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }
    
    @Override
    public void afterShow() throws FrameDependenceException {
		try {
			Collection c = null;
			String msgArmario = " Primeiro, faça o cadastro dos Armarios.";
			
			// Loads every locker record through the same DAO that CadastroArmarioFrame uses.
			c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCadastroArmario());
			// With no lockers the form has nothing to offer. The FrameDependenceException carries
			// a link to CadastroArmarioFrame with the message, and it is not caught here, so it
			// goes up to the caller.
			if (c == null || c.isEmpty()) {
				throw new FrameDependenceException(new LinkClass(CadastroArmarioFrame.class).setTexto(msgArmario));
			} else {
				// The list is copied into a new model, so lockers added later appear only after
				// afterShow runs again.
				cmbArmario.setModel(new DefaultComboBoxModel(c.toArray()));
			}
		} catch (ExceptionService ex) {
            // A lookup failure is logged and shown but not rethrown, so the form still opens
            // without a new locker list.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Cadastro de Armarios: " + ex.getMessage());
        }
	}

    @Override
    public boolean isValidBeforeSave() {
    	// Checks run in a fixed order and stop at the first gap. With a colaborador set but no
    	// number, it reports the number, focuses that field, and never reaches the locker check.
    	ControleArmarioColaborador vo = (ControleArmarioColaborador) currentObject;
		boolean retValue = true;
		retValue = TextValidation.validateRequired(vo.getColaborador());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe o colaborador.");
			pnlColaborador.requestFocus();
			return false;
		}
		retValue = TextValidation.validateRequired(vo.getNumeroArmario());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o numero do Armario.");
            txtNumeroArmario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCadastroArmario());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o armario.");
            cmbArmario.requestFocus();
            return false;
        }
		return true;
    }

    @Override
    public void clearScreen() {
        // Adds nothing beyond the base clearing.
        super.clearScreen();
     
    }

    @Override
    public void objectChanged(Object change, Object source) {
		// Both callbacks react only when the change comes from the colaborador panel.
		if (source.equals(pnlColaborador))
			preencherDados();
	}
    
	@Override
	public void objectFindChanged(Object change, Object source) {
		if (source.equals(pnlColaborador))
			preencherDados();
	}
	

	private void preencherDados() {
		
		// When the colaborador is cleared to null, the earlier cost centre and dates stay on
		// screen unchanged.
		if (pnlColaborador.getCurrentObject() != null) {
			Colaborador c = (Colaborador) pnlColaborador.getCurrentObject();
			pnlCentroCusto.setCurrentObject(c.getCentroCusto());
			pnlCentroCusto.currentObjectToScreen();
			txtDataDemissao.setCurrentDate(c.getDataDemissao());
			txtDataAdmissao.setCurrentDate(c.getDataAdmissao());
		}
	}
    
   

}
