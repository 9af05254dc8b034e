/*
 * Swing panel for editing an expedition product location: a description, a sub-location chosen
 * from a combo box, and a table of product items. currentObjectToScreen copies a loaded record
 * into the widgets. screenToCurrentObject builds a fresh record from them and links every table
 * row back to it, and isValidBeforeSave then checks that record. Adding products opens a finder
 * and skips products already in the table. It also asks the service, one product at a time,
 * whether another location already uses each one. afterShow fills the combo, and dataAtualizacao
 * carries the update timestamp through the screen round trip because no widget shows it.
 */
package mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao;

import com.touchcomp.basementor.model.vo.ItemLocalizacaoProdExp;
import com.touchcomp.basementor.model.vo.LocalizacaoProdExp;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubLocalizacaoProdutos;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.model.ItemLocalizacaoProdExpColumnModel;
import mentor.gui.frame.dadosbasicos.localizacaoprodutosexpedicao.model.ItemLocalizacaoProdExpTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LocalizacaoProdExpService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.util.ExceptionUtilities;

public class LocalizacaoProdExpFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record. It is copied back into every record built by
     * screenToCurrentObject and reset to null by clearScreen, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnAdicionarProduto;
    private ContatoButton btnRemoverProduto;
    private MentorComboBox cmbSubLocalizacao;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblSubLocalizacao;
    private ContatoTable tblProduto;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initComponents creates tblProduto, and initTableProduto then replaces its
     * placeholder model. Calling them the other way round would dereference a null table.
     */
    public LocalizacaoProdExpFrame() {
        initComponents();
        initTableProduto();
    }

    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        btnAdicionarProduto = new ContatoButton();
        btnRemoverProduto = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblProduto = new ContatoTable();
        cmbSubLocalizacao = new MentorComboBox();
        lblSubLocalizacao = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        btnAdicionarProduto.setText("Adicionar Produtos");
        btnAdicionarProduto.setMinimumSize(new Dimension(150, 20));
        btnAdicionarProduto.setPreferredSize(new Dimension(150, 20));
        btnAdicionarProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProdutoActionPerformed(evt);
            }
        });
        // The two buttons sit in column 4, rows 6 and 7, beside the table, which spans columns 0–2
        // and rows 6–11. The remove button's weighty takes the spare vertical space, so both
        // buttons stay at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnAdicionarProduto, gridBagConstraints);

        btnRemoverProduto.setText("Remover Produtos");
        btnRemoverProduto.setMinimumSize(new Dimension(150, 20));
        btnRemoverProduto.setPreferredSize(new Dimension(150, 20));
        btnRemoverProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemoverProduto, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(652, 402));
        jScrollPane2.setPreferredSize(new Dimension(652, 402));

        // Placeholder 4×4 model; initTableProduto replaces it before the panel is used.
        tblProduto.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSubLocalizacao, gridBagConstraints);

        lblSubLocalizacao.setText("Sub Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSubLocalizacao, gridBagConstraints);

    }                        

	private void btnRemoverProdutoActionPerformed(ActionEvent evt) {
		removerProduto();
	}

	private void btnAdicionarProdutoActionPerformed(ActionEvent evt) {
		adicionarProduto();
	}
	

    /**
     * Installs the real item model, starting from an empty list, together with its column model.
     * The rows it holds are the ItemLocalizacaoProdExp objects that screenToCurrentObject later
     * collects and that existeProduto scans.
     */
    private void initTableProduto() {
        tblProduto.setModel(new ItemLocalizacaoProdExpTableModel(new ArrayList()));
        tblProduto.setColumnModel(new ItemLocalizacaoProdExpColumnModel());
        tblProduto.setAutoKeyEventListener(true);
        tblProduto.setReadWrite();
    }
    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it is.
        if (currentObject != null) {
            LocalizacaoProdExp vo = (LocalizacaoProdExp) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Assumes the record has a company with a person; a record missing either throws here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            tblProduto.addRows(vo.getItemLocalizacaoProdExp(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            cmbSubLocalizacao.setSelectedItem(vo.getSublocalizacao());
        }
    }

    @Override
    public void initializeObject(Object o) {
        // The record is initialized first, then each item's product in its own call, so the table
        // can read product data for every row. With no items, only the first call runs.
        LocalizacaoProdExp vo = (LocalizacaoProdExp) o;
        initializeObject(getDAO(), vo, 1);
        for (ItemLocalizacaoProdExp i : vo.getItemLocalizacaoProdExp()) {
            initializeObject(getDAO(), i.getProduto(), 0);
        }
    }
    

    @Override
    public void clearScreen() {
        // The base clear runs first, then the defaults for a new record: today's date, the
        // logged-in company's name and no update timestamp.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of editing the loaded one. The identifier
        // is set only when its field holds non-blank text, so a blank field means a new record.
        // The company is the logged-in one in both branches.
        LocalizacaoProdExp vo = new LocalizacaoProdExp();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());            
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        List dadosp = new ArrayList();
        for (Object o : tblProduto.getObjects()) {
            ItemLocalizacaoProdExp r = (ItemLocalizacaoProdExp) o;
            // These are the same objects the table holds, so each row is re-pointed at the new
            // record in place.
            r.setLocalizacaoProdExp(vo);
            dadosp.add(r);
        }
        vo.setItemLocalizacaoProdExp(dadosp);
        // Null when nothing is selected; isValidBeforeSave rejects that case.
        vo.setSublocalizacao((SubLocalizacaoProdutos) cmbSubLocalizacao.getSelectedItem());
        currentObject = vo;
    }

	@Override
	protected Long getChavePrimaria() {
		// Casts currentObject without a null check, so this method expects a current record to
		// exist.
		return ((LocalizacaoProdExp) currentObject).getIdentificador();
	}
	
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLocalizacaoProdExpDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
    
    private void removerProduto(){
		// Does nothing unless isAllowAction permits it, and then removes only the selected rows.
		if(isAllowAction()){
			tblProduto.deleteSelectedRowsFromStandardTableModel();
		}
	}
    
	private void adicionarProduto(){
		if(isAllowAction()){
			// Example: the table already holds product 10 and the user picks 10 and 20. Product 10
			// only sets show. Product 20 goes to the service check and is queued if no other
			// location uses it. One duplicate message appears after the loop, however many
			// duplicates were picked.
			List lista = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
			List prod = new ArrayList();
			boolean show = false;
			for (Object x : lista) {
				Produto c = (Produto) x;
				if(existeProduto(c)==false ){					
					ItemLocalizacaoProdExp item = new ItemLocalizacaoProdExp();
					item.setProduto(c);
					if(verificarProdutoRepetido(c)){
						prod.add(item);
					}					
				} else {
					show=true;
				}			
			}
			// All accepted items are added in a single call after the loop. Products rejected by
			// the service check are simply left out.
			tblProduto.addRows(prod, true);
			if(show){
				DialogsHelper.showError("O mesmo Produto já foi adicionado a tabela.");
			}
		}
	}
	
	/**
	 * This returns true when no other location uses the product. A service failure is logged,
	 * reported and returns false, so on error the product is not added.
	 */
	private boolean verificarProdutoRepetido(Produto c){
		List l = new ArrayList();
		try {
			// One service call per product not yet in the table. Any non-empty result counts as
			// "used elsewhere", shows a message for that product and moves focus to the
			// description.
			l = (List) ServiceFactory.getLocalizacaoProdExpService().execute(criarRequest(c), LocalizacaoProdExpService.BUSCAR_PRODUTO_LOCALIZACAO);
			if(l==null || l.isEmpty()){
				return true;
			} else {
				ContatoDialogsHelper.showError(
						 "Este produto já foi usado em outra Localização dos Produtos na Expedição!");
				txtDescricao.requestFocus();
				return false;
			}			
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao verificar se o Produto já foi usado em outra Localização. Contate o Suporte Técnico");
			return false;
		}
	}
	
	/**
	 * The product identifier is the only attribute placed in the request.
	 */
	private CoreRequestContext criarRequest(Produto c){
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("idProduto", c.getIdentificador());
		return request;
	}
	
	/**
	 * Linear scan over the current table rows. aux is never changed, so the method returns false
	 * whenever no row matches, and also when the picked product has no identifier.
	 */
	private boolean existeProduto(Produto c) {
		boolean aux = false;
		for (Object x : tblProduto.getObjects()) {
			ItemLocalizacaoProdExp item = (ItemLocalizacaoProdExp) x;
			// Duplicates are detected by comparing product identifiers. Rows without a product are
			// skipped.
			if(item.getProduto() != null && c.getIdentificador() != null
					&& c.getIdentificador().equals(item.getProduto().getIdentificador())){
				return true;
			}
		}
		return aux;
	}
	
	@Override
	public void afterShow() throws FrameDependenceException {
		try {
			// Loads every sub-location. A null or empty result leaves the combo's current model
			// unchanged, and a service error is logged and reported instead of being thrown.
			List<SubLocalizacaoProdutos> subLocalizacoes = (List<SubLocalizacaoProdutos>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOSubLocalizacaoProduto());
			if(subLocalizacoes!=null && !subLocalizacoes.isEmpty()){
				cmbSubLocalizacao.setModel(new DefaultComboBoxModel(subLocalizacoes.toArray()));
			}			
		} catch (ExceptionService ex) {
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao carregar as Sub Localizações de Produtos. Contate o Suporte Técnico");
		}
	}
	
	/**
	 * Delegates to the base save. Any ExceptionService, including a unique-key violation, reaches
	 * the caller unchanged.
	 */
	@Override
	public void confirmAction() throws ExceptionService {
		try {
			super.confirmAction();
		} catch (ExceptionService ex) {
			if(ExceptionUtilities.findMessage(ex, "UNQ1_LOCALIZACAO_PROD_EXP")){
				// no specific handling for the unique-key violation; the exception is rethrown
			}
			throw ex;
		}
	}
	

	/**
	 * Reads currentObject, so it checks whatever screenToCurrentObject built last. Checks run in a
	 * fixed order: record present, description, at least one item, an order on every item, then
	 * sub-location. The first failure shows its message, moves focus and returns false. Example:
	 * description "Doca A" with two items, the second without an order, stops at "Informe a Ordem
	 * do Produto!" before the sub-location is checked.
	 */
	@Override
	public boolean isValidBeforeSave() {
		boolean retValue = true;
		LocalizacaoProdExp vo = (LocalizacaoProdExp) currentObject;
		if (vo == null) {
			return false;
		}
		retValue = TextValidation.validateRequired(vo.getDescricao());
		if (!retValue) {
			ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
			txtDescricao.requestFocus();
			return false;
		} else {
			// The item list is expected to be non-null; screenToCurrentObject always sets one,
			// even when the table is empty.
			if (vo.getItemLocalizacaoProdExp().isEmpty()) {
				ContatoDialogsHelper.showError("Informe pelo menos um Produto!");
				tblProduto.requestFocus();
				return false;
			}
			for (Object x : vo.getItemLocalizacaoProdExp()) {
				ItemLocalizacaoProdExp ilpe = (ItemLocalizacaoProdExp) x;
				retValue = TextValidation.validateRequired(ilpe.getOrdem());
				if (!retValue) {
					ContatoDialogsHelper.showError("Informe a Ordem do Produto!");
					tblProduto.requestFocus();
					return false;
				}
			}
			retValue = TextValidation.validateRequired(vo.getSublocalizacao());
			if (!retValue) {
				ContatoDialogsHelper.showError("Informe a Sub Localização!");
				// A missing sub-location moves focus to the description field, not to the combo.
				txtDescricao.requestFocus();
				return false;
			}
		}
		return retValue;
	}
	
	
}
