/*
 * Edits a toll plaza record in a three-tab Swing panel: main data, the linked person's address,
 * and the person's complementary data. currentObjectToScreen fills the fields from the loaded
 * PracaPedagio, and screenToCurrentObject builds a new one from them. The pessoa field is state
 * shared by both directions. pesquisarPessoa and preencherPessoa set it, clearPessoa empties it,
 * and isValidBeforeSave rejects a save without it. Person lookup only runs when getCurrentState()
 * is not 0, after newAction or editAction has enabled the code field and search button.
 * confirmAction turns a uniqueness error on the person into a readable message.
 */
package mentor.gui.frame.cadastros.transportes.pracapedagio;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PracaPedagio;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class PracaPedagioFrame extends BasePanel implements New, Edit, AfterShow {

    /**
     * Holds the loaded record's value so screenToCurrentObject can write it back unchanged;
     * clearScreen resets it to null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(PracaPedagioFrame.class);
    /**
     * The person currently linked to the plaza. Both the screen-to-object copy and the save
     * validation read it, so the visible person fields and this value must be changed together, as
     * preencherPessoa and clearPessoa do.
     */
    private Pessoa pessoa;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblCodigoPessoa;
    private ContatoLabel lblContato;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNomeFantasia;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblValorPedagioEixo;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private ContatoLongTextField txtCodigoPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtRazaoSocial;
    private ContatoDoubleTextField txtValorPedagioEixo;

    public PracaPedagioFrame() {
        initComponents();
        // Gives the embedded address and complement panels the same "ACCESS" client property
        // value, 0, that initComponents sets on the identifier, date, company, name and contact
        // fields.
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
    }

    /**
     * Builds the Cadastro tab on a GridBag grid up to six columns wide, with the person row nested
     * in its own panel. The Endereço and Dados Complementares tabs each hold one embedded panel
     * stretched to fill the tab.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
		lblCodigoPessoa = new ContatoLabel();
		lblRazaoSocial = new ContatoLabel();
		txtCodigoPessoa = new ContatoLongTextField();
        txtRazaoSocial = new ContatoTextField();
        btnPesquisarPessoa = new ContatoSearchButton();
        lblNomeFantasia = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        lblContato = new ContatoLabel();
        txtContato = new ContatoTextField();
        lblValorPedagioEixo = new ContatoLabel();
        txtValorPedagioEixo = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        pnlEndereco = new EnderecoFrame();
        contatoPanel3 = new ContatoPanel();
        pnlComplemento = new ComplementoFrame();

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        // Fixes the nested person row at 500x35. Code, company name and search button sit in its
        // second grid row, and it spans all six columns of the outer grid at row 2.
        contatoPanel4.setMinimumSize(new Dimension(500, 35));
        contatoPanel4.setPreferredSize(new Dimension(500, 35));

		lblCodigoPessoa.setText("C\u00f3digo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel4.add(lblCodigoPessoa, gridBagConstraints);

		lblRazaoSocial.setText("Raz\u00e3o Social");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel4.add(lblRazaoSocial, gridBagConstraints);

		// Leaving the code field starts a lookup by the typed code, so moving focus away is enough
		// to link a person.
		txtCodigoPessoa.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				txtCodigoPessoaFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		contatoPanel4.add(txtCodigoPessoa, gridBagConstraints);

		txtRazaoSocial.putClientProperty("ACCESS", 0);
		txtRazaoSocial.setDocument(new FixedLengthDocument(40));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel4.add(txtRazaoSocial, gridBagConstraints);

		// The search button passes null instead of a code, which pesquisarPessoa accepts like any
		// positive code.
		btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarPessoaActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		contatoPanel4.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        lblNomeFantasia.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNomeFantasia, gridBagConstraints);

        txtNomeFantasia.setMinimumSize(new Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(300, 18));
        txtNomeFantasia.putClientProperty("ACCESS", 0);
        txtNomeFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeFantasia, gridBagConstraints);

        lblContato.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblContato, gridBagConstraints);

        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtContato, gridBagConstraints);

        lblValorPedagioEixo.setText("Valor do Ped\u00e1gio por Eixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblValorPedagioEixo, gridBagConstraints);

        // Weights of 1.0 on the last component let it take the spare space, which keeps the fields
        // above packed toward the top-left anchor.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtValorPedagioEixo, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        GroupLayout contatoPanel2Layout = new GroupLayout(contatoPanel2);
        contatoPanel2.setLayout(contatoPanel2Layout);
        contatoPanel2Layout.setHorizontalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 870, Short.MAX_VALUE)
        );
        contatoPanel2Layout.setVerticalGroup(
            contatoPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlEndereco, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
        );

        contatoTabbedPane1.addTab("Endere\u00e7o", contatoPanel2);

        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 870, Short.MAX_VALUE)
        );
        contatoPanel3Layout.setVerticalGroup(
            contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlComplemento, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE)
        );

        contatoTabbedPane1.addTab("Dados Complementares", contatoPanel3);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contatoTabbedPane1, GroupLayout.DEFAULT_SIZE, 875, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contatoTabbedPane1, GroupLayout.DEFAULT_SIZE, 669, Short.MAX_VALUE)
        );
    }

	/**
	 * Passes the typed code. pesquisarPessoa ignores zero and negative codes, so typing 0 and
	 * tabbing away changes nothing.
	 */
	private void txtCodigoPessoaFocusLost(FocusEvent evt) {
			pesquisarPessoa(txtCodigoPessoa.getLong());
	}

	private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
			pesquisarPessoa(null);
	}

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            PracaPedagio vo = (PracaPedagio) currentObject;
            // The identifier is only written when the record has one, so the field keeps its
            // previous content otherwise.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            try {
                // Initializes the company through its DAO before the next line reads its person's
                // name. A failure is only logged, and the name is still read afterwards.
                Service.initialize(DAOFactory.getInstance().getEmpresaDAO(), vo.getEmpresa(), 2);
            } catch (ExceptionService ex) {
                Logger.getLogger(PracaPedagioFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // The person is stored even when null. The person fields are only filled when it is
            // non-null, so a record without a person leaves them as they were.
            setPessoa(vo.getPessoa());
            if (getPessoa() != null) {
                preencherPessoa(getPessoa());
            }
            
            txtValorPedagioEixo.setDouble(vo.getVrPorEixo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Starts from a new object instead of the loaded one, so any property not copied here
        // stays at the new object's default.
        PracaPedagio vo = new PracaPedagio();
        // Both branches use the logged company. Only the identifier depends on the field, which is
        // set only when its text is non-blank, as on a record not yet saved.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The registration date is parsed back from the field text, which clearScreen or
        // currentObjectToScreen filled.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (getPessoa() != null) {
            vo.setPessoa(getPessoa());
        }
        // This may store null; isValidBeforeSave then refuses the save with a message.
        vo.setPessoa(getPessoa());
        vo.setVrPorEixo(txtValorPedagioEixo.getDouble());
        // Carries the loaded value through so it survives the rebuild of the object.
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
        // No report exists for this screen; printing only shows an error dialog.
        DialogsHelper.showError("Relat\u00f3rios indispon\u00edveis para este recurso!");
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPracaPedagioDAO();
    }

    @Override
    public void getFirstFocus() {
        // Starts editing at the per-axle value, the value that isValidBeforeSave requires to be
        // non-zero.
        txtValorPedagioEixo.requestFocus();
    }

    @Override
    public void clearScreen() {
        // After the base clear, this empties the person fields and pessoa, sets the date to now,
        // shows the logged company's name and drops the stored update date.
        super.clearScreen();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public String getHQLQueryListReport() {
        // The report list builds each PracaPedagio from only its identifier and person, filtered
        // by an inclusive identifier range. For example, :id1 = 1 and :id2 = 10 return records 1
        // through 10, ordered by the person's name.
        return "select new com.touchcomp.basementor.model.vo.PracaPedagio(c.identificador,c.pessoa)" + " from com.touchcomp.basementor.model.vo.PracaPedagio c where c.identificador between :id1 and :id2 order by c.pessoa.nome";
    }

    @Override
    public void newAction() throws ExceptionService {
		// Passes 0 and false to ManageComponents for both embedded panels, then enables person
		// lookup. editAction does the same steps.
		ManageComponents.manageComponentsState(pnlEndereco, 0, false);
		ManageComponents.manageComponentsState(pnlComplemento, 0, false);
		btnPesquisarPessoa.setEnabled(true);
		txtCodigoPessoa.setEnabled(true);
    }

    @Override
    public void initializeObject(Object o) {
        super.initializeObject(o);
    }

    @Override
    public void editAction() throws ExceptionService {
		ManageComponents.manageComponentsState(pnlEndereco, 0, false);
		ManageComponents.manageComponentsState(pnlComplemento, 0, false);
		btnPesquisarPessoa.setEnabled(true);
		txtCodigoPessoa.setEnabled(true);
    }

    /**
     * Assumes currentObject is a non-null PracaPedagio. Otherwise the cast or the call throws.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((PracaPedagio) currentObject).getIdentificador();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Delegates the save to the base class. If the failure's message contains the
            // constraint name UNQ1_PRACA_PEDAGIO, it is replaced by a message saying a plaza with
            // the same person already exists. Any other failure is rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PRACA_PEDAGIO")) {
                throw new ExceptionService("J\u00e1 existe Pra\u00e7a de Ped\u00e1gio cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Copies the person's code, contact, name and trade name into the fields. It hands the
     * complement and address objects to the embedded panels and has each one display its object.
     * The address is initialized first with the argument 1; a failure is only logged, and the
     * panel still gets the object. pessoa is set last, and a null person clears everything
     * instead.
     */
    private void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtCodigoPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtRazaoSocial.setText(p.getNome());
            txtNomeFantasia.setText(p.getNomeFantasia());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            try {
                Service.initialize(DAOFactory.getInstance().getEnderecoDAO(), p.getEndereco(), 1);
            } catch (ExceptionService ex) {
                Logger.getLogger(PracaPedagioFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }
    
    /**
     * Resets the four person fields and both embedded panels, and sets pessoa to null so a later
     * save fails validation until a person is chosen.
     */
    private void clearPessoa() {
		txtCodigoPessoa.clear();
        txtContato.clear();
		txtRazaoSocial.clear();
        txtNomeFantasia.clear();
		pnlComplemento.setCurrentObject(null);
		pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        setPessoa(null);
    }
    
	/**
	 * Does nothing when getCurrentState() is 0 or the code is zero or negative. For example, a
	 * code of -3 is ignored, and 12 is passed to PessoaUtilities.findPessoa. A found person is
	 * linked only if validarCNPJPessoaPrinc returns true; otherwise the earlier person stays.
	 * Not-found and inactive persons show a message and clear the fields. Other service errors are
	 * logged and shown, and the fields are kept.
	 */
	private void pesquisarPessoa(Long id) {
		if((getCurrentState() != 0) && ((id == null) || (id > 0))) {
			try {
				Pessoa p = PessoaUtilities.findPessoa(id);
				if ((p != null) && (PessoaUtilities.validarCNPJPessoaPrinc(p))) {
					// Initializes the person through the person DAO with the argument 5 before its
					// data is shown.
					Service.initialize(DAOFactory.getInstance().getPessoaDAO(), p, 5);
					preencherPessoa(p);
				}
			} catch (ExceptionNotFound ex) {
	             ContatoDialogsHelper.showError("Pessoa Inexistente!");
		         clearPessoa();
		     } catch (ExceptionNotActive ex) {
	             ContatoDialogsHelper.showError("Pessoa Inativa!");
		         clearPessoa();
		     } catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
			}
		}
	}
    
    /**
     * Checks the object that screenToCurrentObject built, not the fields. A null object fails
     * without a message. A missing person fails with a message. A per-axle value that is null or 0
     * fails with a message and moves focus to that field; a negative value such as -2.5 passes.
     */
    @Override
	public boolean isValidBeforeSave() {
		boolean retValue = true;
        PracaPedagio vo = (PracaPedagio) currentObject;
		if(vo == null) {
			return false;
		}
		if(vo.getPessoa() == null) {
			ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
			return false;
		}
        if(vo.getVrPorEixo() == null || vo.getVrPorEixo() == 0) {
			ContatoDialogsHelper.showError("Campo Valor do Pedágio por Eixo é Obrigatório!");
			txtValorPedagioEixo.requestFocus();
			return false;
		}
		return retValue;
	}
}
