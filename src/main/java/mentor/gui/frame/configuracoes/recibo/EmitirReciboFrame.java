/*
 * Builds and prints a receipt from a chosen receipt template, filling the template's tokens with
 * values drawn from a title, a payment (baixa), a payment group or a company. The constructors
 * prefill tokensMapValue, and picking a template in the combo extracts its tokens into tokensMap.
 * Tokens that ReciboUtilities does not recognise are listed in the table so the user can edit
 * them. On "Gerar recibo" every token is re-resolved, the table's values override the resolved
 * ones, and the title and body are rendered into a Jasper report. afterShow must run before a
 * template can be picked, because it fills the combo.
 */
package mentor.gui.frame.configuracoes.recibo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ModeloRecibo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.configuracoes.recibo.model.TokenReciboColumnModel;
import mentor.gui.frame.configuracoes.recibo.model.TokenReciboTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.buildtext.BuildMensagem;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.recibo.ReciboUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DadosPorExtenso;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Each non-default constructor runs this() and then afterShow() itself, so the combo is already
 * loaded when the panel is built from a record.
 */
public class EmitirReciboFrame extends ContatoPanel implements AfterShow{

	/**
	 * Maps each token found in the selected template's title and body to its current value; it is
	 * rebuilt on every template change and refreshed again just before printing.
	 */
	private HashMap tokensMap = new HashMap();
	/**
	 * Prefilled values keyed by token name without the surrounding @, e.g. "valor titulo".
	 * getFixedValue looks here before falling back to ReciboUtilities, so a key present with a
	 * null value still wins and yields null.
	 */
	private HashMap tokensMapValue = new HashMap();
    private TLogger logger = TLogger.get(EmitirReciboFrame.class);
	private ReciboUtilities reciboUtilities = ReciboUtilities.getInstance();
	private EmpresaUtilities empresaUtilities = EmpresaUtilities.getInstance();
	private PessoaUtilities pessoaUtilities = PessoaUtilities.getInstance();
    private ContatoButton btnGerarRecibo;
    private ContatoComboBox cmbModeloRecibo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel3;
    private ContatoPanel jPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblTabelaEValores;
    private ContatoTable tblTabelaValores;
    private ContatoDoubleTextField txtValorRecibo;
    
    /**
     * Base setup shared by every constructor: components, the token table model, a zero receipt
     * value and the logged company's tokens as defaults.
     */
    public EmitirReciboFrame() {
        initComponents();
        initTblTabelaEValores();
        // Starts the value at zero, so the "valor" and "valorExt" tokens resolve to zero until the
        // user types an amount.
        txtValorRecibo.setValue(0.0);
        putClientProperty("ACCESS", -10);
        // The record-based constructors call setTokensEmpresa again later, which overwrites these
        // keys with the record's own company.
        setTokensEmpresa(StaticObjects.getLogedEmpresa());
    }
    
    /**
     * Fills the title tokens, then the title's company, then payment tokens from the title's
     * baixas; the payment step depends on pesquisarBaixaTitulo succeeding, and its
     * ExceptionService reaches the caller.
     */
    public EmitirReciboFrame(Titulo titulo) throws FrameDependenceException, ExceptionService {
    	this();
        // Throws FrameDependenceException when no receipt template exists, so construction stops
        // before any token is filled.
        afterShow();
    	setTokensMapValue(titulo);
    	setTokensEmpresa(titulo.getEmpresa());
    	// With exactly one baixa this rewrites the title tokens from that baixa's own title and
    	// adds its date and payment form; with several, only the summed amounts are added.
    	setTokensBaixaTituloTotal(pesquisarBaixaTitulo(titulo));
    }

	/**
	 * Asks the title service operation "findBaixaTitulo" for the baixas of the given title,
	 * passing it as the "titulo" request attribute.
	 */
	private List<BaixaTitulo> pesquisarBaixaTitulo(Titulo titulo) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
    	r.setAttribute("titulo", titulo);
		return (List<BaixaTitulo>) ServiceFactory.getServiceTitulo().execute(r, "findBaixaTitulo");
	}

	/**
	 * Writes the payment-value and interest tokens, either from the single baixa or as totals over
	 * all of them.
	 */
	private void setTokensBaixaTituloTotal(List<BaixaTitulo> listBaixaTitulo) {
		// A single baixa reuses the full BaixaTitulo overload, which also sets "data baixa titulo"
		// and "forma pagamento"; the summed branch leaves those keys untouched.
		if(listBaixaTitulo.size() == 1){
			setTokensMapValue(listBaixaTitulo.get(0));
		}else{
			// Totals start at zero, so an empty list stores zero amounts. Example: baixas with
			// totals 100.00 and 50.00 and interest 2.00 and 1.00 give 150.00 and 3.00, each also
			// written out in words.
			Double valorTotalBaixa = 0D;
			Double valorTotalJuros = 0D;
			for(BaixaTitulo b:listBaixaTitulo){
				valorTotalBaixa = valorTotalBaixa + b.getTotalOperacao();
				valorTotalJuros = valorTotalJuros + b.getVrJuros();
			}
    		// Keys are passed through clearArrobas so they match the token names BuildMensagem
    		// extracts, e.g. "@juros@" becomes "juros".
    		tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(valorTotalBaixa, 2));
    		tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(valorTotalBaixa));
    		tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(valorTotalJuros, 2));
    		tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(valorTotalJuros));
		}
	}

    /**
     * The group overload aggregates every baixa in every payment form of the group; it expects at
     * least one form holding at least one baixa.
     */
    public EmitirReciboFrame(GrupoDeBaixa grupoDeBaixa) throws FrameDependenceException {
    	this();
        afterShow();
    	setTokensMapValue(grupoDeBaixa);
    	setTokensEmpresa(grupoDeBaixa.getEmpresa());
    }
    
    /**
     * Tokens come from the baixa and its title; the company is taken from the title.
     */
    public EmitirReciboFrame(BaixaTitulo baixa) throws FrameDependenceException {
    	this();
        afterShow();
    	setTokensMapValue(baixa);
    	setTokensEmpresa(baixa.getTitulo().getEmpresa());
    }

    /**
     * Loads all receipt templates into the combo and leaves none selected. An empty list or a
     * lookup failure becomes a FrameDependenceException; an empty list links to ModeloReciboFrame
     * so templates can be registered first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        EmpresaUtilities.afterShow();
        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getModeloReciboDAO());
            // Null and empty results are treated alike, since either leaves nothing to choose.
            if (lista == null || lista.size() <= 0) {
                throw new FrameDependenceException(new LinkClass(ModeloReciboFrame.class).setTexto("Primeiro, cadastre os Modelos de Recibos!"));
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element, which
            // is why the selection is cleared below.
            DefaultComboBoxModel m = new DefaultComboBoxModel(lista.toArray());
            cmbModeloRecibo.setModel(m);
        } catch (ExceptionService ex) {
        	logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Não foi possível pesquisar os modelos de recibos!" + ex.getMessage());
        }
        // Clearing the selection keeps the table empty until the user picks a template, and
        // gerarRecibo refuses to print while the index is -1.
        cmbModeloRecibo.setSelectedIndex(-1);
    }
    
    /**
     * Concatenates the template title and body, asks BuildMensagem for the tokens in that text,
     * and resolves each through getFixedValue. A token used in both parts appears once, because it
     * becomes one HashMap key.
     */
    public HashMap getTokensAndValues(ModeloRecibo vo) throws ExceptionService {
        BuildMensagem bm = new BuildMensagem();
        // Missing title or body count as empty text, so a template with neither yields an empty
        // map.
        String titulo = vo.getTitulo() != null ? new String(vo.getTitulo()) : "";
        String conteudo = vo.getConteudo() != null ? new String(vo.getConteudo()) : "";
        Object bodyTokens[] = bm.getReplaceTokens(titulo + conteudo);
        HashMap h = new HashMap();
        for (int i = 0; i < bodyTokens.length; i++) {
            h.put(bodyTokens[i], getFixedValue((String) bodyTokens[i], vo));
        }
        return h;
    }

    /**
     * Adds a table row for each token that ReciboUtilities does not know, prefilled with its
     * resolved value, so the user can type a value the code cannot supply.
     */
    private void setTokensNoValuesInTable() throws ExceptionService{
        List auxValues = new ArrayList();
        for (Object o : tokensMap.keySet()) {
        	String st = (String) o;
        	// Tokens that ReciboUtilities handles are resolved automatically and get no row.
        	if(!reciboUtilities.containToken(st)){
        		TokenRecibo t = new TokenRecibo(st);
        		t.setValor(tokensMap.get(st));
        		auxValues.add(t);
        	}
		}
        StandardTableModel m = (StandardTableModel) tblTabelaValores.getModel();
        // addRows appends, so the table must have been cleared first; cmbModeloReciboItemChanged
        // does that before calling here.
        m.addRows(auxValues);
    }

    /**
     * Rebuilds tokensMap and the editable rows for the newly selected template; any failure is
     * logged and shown as an error dialog, leaving the table empty.
     */
    private void cmbModeloReciboItemChanged() {
    	try {
    		ModeloRecibo vo = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
    		// The item listener does not filter by event state, so this can run more than once for
    		// one change; clearing first keeps rows from being duplicated. A null selection, as
    		// after setSelectedIndex(-1), just leaves the table empty.
    		tblTabelaValores.clear();
        	if (vo != null) {
                tokensMap = getTokensAndValues(vo);
                setTokensNoValuesInTable();
            }
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			ContatoDialogsHelper.showError("Não foi possível ler o modelo de recibo!");
		}
    }

    /**
     * Resolves one token in order: the two amount tokens read live from the value field, then the
     * prefilled tokensMapValue, then ReciboUtilities with the logged company. The first two
     * matches are case-insensitive; the map lookup is exact.
     */
    private Object getFixedValue(String token, ModeloRecibo vo) throws ExceptionService {
    	//Trata as strings de valor
    	if("valor".equalsIgnoreCase(token)){
    		return txtValorRecibo.getText();
    	}
    	// Example: with 150,00 in the field, "valor" yields the field text and "valorExt" yields
    	// that amount written out in reais.
    	if("valorExt".equalsIgnoreCase(token)){
    		return DadosPorExtenso.numeroPorExtensoReais(txtValorRecibo.getDouble());
    	}
    	//Tokens ja preenchidos a partir do titulo, da baixa ou da empresa
    	if(tokensMapValue.containsKey(token)){
    		// Returned even when the stored value is null, such as "data emissao titulo" for a
    		// payment group, so ReciboUtilities is not consulted for that token.
    		return tokensMapValue.get(token);
    	}
    	return reciboUtilities.getFixedValue(token, vo, StaticObjects.getLogedEmpresa());
    }

    /**
     * Refreshes every token value just before printing, so the current receipt amount is used,
     * then lets the table's rows override the results.
     */
    private void completeTokensAndValues() {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);
        df.setMinimumIntegerDigits(1);
        ModeloRecibo modeloRecibo = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
        // Each put replaces the value of a key already present, so the key set being iterated does
        // not grow. A token whose lookup throws is logged and keeps its earlier value.
        for (Object obj : tokensMap.keySet()) {
        	try {
    			tokensMap.put(obj, getFixedValue((String) obj, modeloRecibo));
    		} catch (ExceptionService ex) {
    			logger.error(ex.getClass(), ex);
    		}
        }
        // Runs after the refresh so that values the user edited in the table take precedence over
        // the resolved ones.
        StandardTableModel m = (StandardTableModel) tblTabelaValores.getModel();
        for (Object o : m.getObjects()) {
            TokenRecibo tr = (TokenRecibo) o;
            tokensMap.put(tr.getChave(), tr.getValor());
        }
    }
    
    /**
     * Without a selected template only an info dialog is shown; otherwise tokens are refreshed and
     * the rendered title and body go to the Jasper report as the TITULO and CONTEUDO parameters.
     */
    private void gerarRecibo(){
    	if(cmbModeloRecibo.getSelectedIndex() > -1){
		    try {
	            completeTokensAndValues();
	            HashMap params = new HashMap();
	            params.put("TITULO", getTitulo());
	            params.put("CONTEUDO", getModelo());
	            // The report gets an empty data source list and draws its text only from the two
	            // parameters.
	            RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "MODELO_RELATORIO_RECIBO.jasper", params, 0, new ArrayList());
	        } catch (ExceptionService ex) {
	            logger.error(ex.getClass(), ex);
	            ContatoDialogsHelper.showError("Não foi possível imprimir o recibo.");
	        }
    	}else{
    		ContatoDialogsHelper.showInfo("Selecione um modelo de recibo!");
    	}
    }
    
    /**
     * Renders the selected template's body by replacing its tokens with tokensMap values;
     * completeTokensAndValues must run first so those values are current.
     */
    private String getModelo() {
        ModeloRecibo mr = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
        BuildMensagem bl = new BuildMensagem();
        return bl.build(mr.getConteudo() != null ? new String(mr.getConteudo()) : "", tokensMap);
    }
    
    /**
     * Same rendering as getModelo, applied to the template title.
     */
    private String getTitulo() {
        ModeloRecibo mr = (ModeloRecibo) cmbModeloRecibo.getSelectedItem();
        BuildMensagem bl = new BuildMensagem();
        return bl.build(mr.getTitulo() != null ? new String(mr.getTitulo()) : "", tokensMap);
    }
    
    
    /**
     * Swaps the placeholder table model from initComponents for the token model; the
     * StandardTableModel casts in setTokensNoValuesInTable and completeTokensAndValues rely on
     * this model, so it must run after initComponents.
     */
    private void initTblTabelaEValores(){
    	tblTabelaValores.setModel(new TokenReciboTableModel(new ArrayList()));
    	tblTabelaValores.setColumnModel(new TokenReciboColumnModel());
    }
    
   
    /**
     * Builds the layout: the template label and combo on top, the token table below them, and a
     * panel with the receipt value and the generate button underneath.
     */
    private void initComponents() {

        jLabel1 = new ContatoLabel();
        cmbModeloRecibo = new ContatoComboBox();
        lblTabelaEValores = new ContatoLabel();
        jPanel1 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        txtValorRecibo = new ContatoDoubleTextField();
        btnGerarRecibo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblTabelaValores = new ContatoTable();

        jLabel1.setText("Modelo de Recibo");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jLabel1, gridBagConstraints);

        cmbModeloRecibo.setMinimumSize(new Dimension(300, 18));
        cmbModeloRecibo.setPreferredSize(new Dimension(300, 18));
        // The combo's item events drive the token table; see cmbModeloReciboItemChanged.
        cmbModeloRecibo.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbModeloReciboItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(cmbModeloRecibo, gridBagConstraints);

        lblTabelaEValores.setText("Tabela e Valores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblTabelaEValores, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(100, 120));
        jPanel1.setPreferredSize(new Dimension(100, 50));

        jLabel3.setText("Valor do Recibo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        jPanel1.add(jLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(txtValorRecibo, gridBagConstraints);

        btnGerarRecibo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarRecibo.setText("Gerar recibo");
        btnGerarRecibo.setMaximumSize(new Dimension(120, 23));
        btnGerarRecibo.setMinimumSize(new Dimension(135, 20));
        btnGerarRecibo.setPreferredSize(new Dimension(135, 20));
        btnGerarRecibo.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnGerarReciboActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(btnGerarRecibo, gridBagConstraints);

        // The value/button panel sits at row 13, below the ten grid rows the table occupies from
        // row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(jPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(425, 297));

        // Placeholder four-by-four model, replaced by initTblTabelaEValores right after
        // construction.
        tblTabelaValores.setModel(new DefaultTableModel(
            new Object [][] {
                { null, null, null, null},
                { null, null, null, null},
                { null, null, null, null},
                { null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTabelaValores);

        // The table spans rows 3 to 12 and fills both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3; gridBagConstraints.gridwidth = 10; gridBagConstraints.gridheight = 10; gridBagConstraints.fill = GridBagConstraints.BOTH; gridBagConstraints.anchor = GridBagConstraints.NORTHWEST; gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

    }

    /**
     * Delegates every item event, selected or deselected, to the same rebuild.
     */
    private void cmbModeloReciboItemStateChanged(ItemEvent evt) {
        cmbModeloReciboItemChanged();
    }

    private void btnGerarReciboActionPerformed(ActionEvent evt) {
        gerarRecibo();
    }

	/**
	 * Exposes the prefilled map itself, so callers' changes affect later token resolution.
	 */
	public HashMap getTokensMapValue() {
		return tokensMapValue;
	}

	/**
	 * Replacing the map drops the values filled by the constructors; later prefill calls write
	 * into the new map.
	 */
	public void setTokensMapValue(HashMap tokensMapValue) {
		this.tokensMapValue = tokensMapValue;
	}

	/**
	 * Fills title and debtor tokens from the title and its person, including the related invoice
	 * number and the observation. The person, address, city, state and complement must all be
	 * present.
	 */
	private void setTokensMapValue(Titulo t){
		tokensMapValue.put(clearArrobas("@data emissao titulo@"), DateUtil.dateToStr(t.getDataEmissao()));
		tokensMapValue.put(clearArrobas("@valor titulo@"), ContatoFormatUtil.formataNumero(t.getValor(), 2));
		tokensMapValue.put(clearArrobas("@valor titulo ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));
		tokensMapValue.put(clearArrobas("@data vencimento titulo@"), DateUtil.dateToStr(t.getDataVencimento()));
		tokensMapValue.put(clearArrobas("@identificador titulo@"), ContatoFormatUtil.formataNumero(t.getIdentificador(), 0));
		tokensMapValue.put(clearArrobas("@bairro pessoa@"), t.getPessoa().getEndereco().getBairro());
		tokensMapValue.put(clearArrobas("@cep pessoa@"), t.getPessoa().getEndereco().getCep());
		tokensMapValue.put(clearArrobas("@cidade pessoa@"), t.getPessoa().getEndereco().getCidade().getDescricao());
		tokensMapValue.put(clearArrobas("@cnpj pessoa@"), t.getPessoa().getComplemento().getCnpj());
		tokensMapValue.put(clearArrobas("@complemento pessoa@"), t.getPessoa().getEndereco().getComplemento());
		// The e-mail token is set only when the person has at least one e-mail, using the first;
		// otherwise the key is left as it was.
		if((t.getPessoa().getComplemento().getEmails() != null) && (t.getPessoa().getComplemento().getEmails().size() > 0)){
			tokensMapValue.put(clearArrobas("@email pessoa@"), t.getPessoa().getComplemento().getEmails().get(0).getEmail());
		}
		tokensMapValue.put(clearArrobas("@inscEstadual pessoa@"), t.getPessoa().getComplemento().getInscEst());
		tokensMapValue.put(clearArrobas("@logradouro pessoa@"), t.getPessoa().getEndereco().getLogradouro());
		tokensMapValue.put(clearArrobas("@nome fantasia pessoa@"), t.getPessoa().getNomeFantasia());
		tokensMapValue.put(clearArrobas("@nome pessoa@"), t.getPessoa().getNome());
		tokensMapValue.put(clearArrobas("@numero pessoa@"), t.getPessoa().getEndereco().getNumero());
		tokensMapValue.put(clearArrobas("@site pessoa@"), t.getPessoa().getComplemento().getSite());
		tokensMapValue.put(clearArrobas("@uf pessoa@"), t.getPessoa().getEndereco().getCidade().getUf().getSigla());
		// Null when the title has no own invoice or loading it fails.
		tokensMapValue.put(clearArrobas("@num da nota@"), getNumNota(t));
		tokensMapValue.put(clearArrobas("@observacao@"), t.getObservacao());
	}
	
	/**
	 * Aggregates a payment group: sums payment totals, interest and title values over all baixas,
	 * and collects distinct debtor names, CNPJs and due dates. Address-like tokens come from the
	 * first baixa's person.
	 */
	private void setTokensMapValue(GrupoDeBaixa g){
		Pessoa p = null;
		Double vlrTotal = 0D;
		Double vlrJuros = 0D;
		Double vlrTitulo = 0D;
		String titulos = "";
		List grupoPessoas = new ArrayList();
		List grupoCnpj = new ArrayList();
		List grupoData = new ArrayList();
		// Counted in advance so the identifier list knows which element is last and gets no
		// trailing separator.
		int nrBaixas = getQuantidadeBaixas(g.getGrupoDeBaixaFormas());
		int cont = 1;
		for(GrupoDeBaixaFormas gbf:g.getGrupoDeBaixaFormas()){
			for(BaixaTitulo b:gbf.getBaixaTitulo()){
				// Only the first baixa's person is kept, for the address, registration and site
				// tokens.
				if(ToolMethods.isNull(p)){
					p = b.getTitulo().getPessoa();
				}
				// Names, CNPJs and formatted due dates are added once each in first-seen order, so
				// repeated values across baixas appear once in the joined text.
				if(!(grupoPessoas.contains(b.getTitulo().getPessoa().getNome()))){
					grupoPessoas.add(b.getTitulo().getPessoa().getNome());
				}
				if(!(grupoCnpj.contains(b.getTitulo().getPessoa().getComplemento().getCnpj()))){
					grupoCnpj.add(b.getTitulo().getPessoa().getComplemento().getCnpj());
				}
				if(!(grupoData.contains(DateUtil.dateToStr(b.getTitulo().getDataVencimento())))){
					grupoData.add(DateUtil.dateToStr(b.getTitulo().getDataVencimento()));
				}
				vlrTotal = vlrTotal + b.getTotalOperacao();
				vlrJuros = vlrJuros + b.getVrJuros();
				vlrTitulo = vlrTitulo + b.getTitulo().getValor();
				titulos = titulos + ContatoFormatUtil.formataNumero(b.getTitulo().getIdentificador(), 0);
				// Example: three baixas with title identifiers 10, 11 and 12 yield "10, 11, 12".
				if(cont != nrBaixas){
					titulos = titulos + ", ";
				}
				cont++;
			}
		}
		// Stored as null so the key exists and getFixedValue returns null instead of asking
		// ReciboUtilities; a group has no single emission date.
		tokensMapValue.put(clearArrobas("@data emissao titulo@"), null);
		tokensMapValue.put(clearArrobas("@data baixa titulo@"), DateUtil.dateToStr(g.getDataLiquidacao()));
		tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(vlrTotal, 2));
		tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(vlrTotal));
		tokensMapValue.put(clearArrobas("@valor titulo@"), ContatoFormatUtil.formataNumero(vlrTitulo, 2));
		tokensMapValue.put(clearArrobas("@valor titulo ext@"), ContatoFormatUtil.numeroPorExtensoReais(vlrTitulo));
		tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(vlrJuros, 2));
		tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(vlrJuros));
		// List.toString gives "[a, b]"; stripping the brackets leaves "a, b".
		tokensMapValue.put(clearArrobas("@data vencimento titulo@"), clearColchete(grupoData.toString()));
		tokensMapValue.put(clearArrobas("@identificador titulo@"), titulos);
		// The payment form comes from the group's first form only.
		tokensMapValue.put(clearArrobas("@forma pagamento@"), getDescricaoFormaPagamento(g.getGrupoDeBaixaFormas().get(0).getFormaPagamento()));
		//pessoa
		tokensMapValue.put(clearArrobas("@bairro pessoa@"), p.getEndereco().getBairro());
		tokensMapValue.put(clearArrobas("@cep pessoa@"), p.getEndereco().getCep());
		tokensMapValue.put(clearArrobas("@cidade pessoa@"), p.getEndereco().getCidade().getDescricao());
		// Joined distinct CNPJs, while the other person tokens use only the first person.
		tokensMapValue.put(clearArrobas("@cnpj pessoa@"), clearColchete(grupoCnpj.toString()));
		tokensMapValue.put(clearArrobas("@complemento pessoa@"), p.getEndereco().getComplemento());
		tokensMapValue.put(clearArrobas("@inscEstadual pessoa@"), p.getComplemento().getInscEst());
		tokensMapValue.put(clearArrobas("@logradouro pessoa@"), p.getEndereco().getLogradouro());
		tokensMapValue.put(clearArrobas("@nome fantasia pessoa@"), p.getNomeFantasia());
		// Joined distinct debtor names, e.g. "[Ana, Beto]" becomes "Ana, Beto".
		tokensMapValue.put(clearArrobas("@nome pessoa@"), clearColchete(grupoPessoas.toString()));
		tokensMapValue.put(clearArrobas("@numero pessoa@"), p.getEndereco().getNumero());
		tokensMapValue.put(clearArrobas("@site pessoa@"), p.getComplemento().getSite());
		tokensMapValue.put(clearArrobas("@uf pessoa@"), p.getEndereco().getCidade().getUf().getSigla());
	}
	
	/**
	 * Fills a single baixa's tokens on top of its title's tokens.
	 */
	private void setTokensMapValue(BaixaTitulo t){
		// Runs first so the baixa-specific keys below are added after the title ones.
		setTokensMapValue(t.getTitulo());
		// The payment date is the liquidation date of the group that owns the baixa's payment
		// form.
		tokensMapValue.put(clearArrobas("@data baixa titulo@"), DateUtil.dateToStr(t.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao()));
		tokensMapValue.put(clearArrobas("@valor baixa titulo@"), ContatoFormatUtil.formataNumero(t.getValor(), 2));
		tokensMapValue.put(clearArrobas("@valor baixa ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));
		tokensMapValue.put(clearArrobas("@forma pagamento@"), getDescricaoFormaPagamento(t.getGrupoDeBaixaFormas().getFormaPagamento()));
		tokensMapValue.put(clearArrobas("@juros@"), ContatoFormatUtil.formataNumero(t.getVrJuros(), 2));
		tokensMapValue.put(clearArrobas("@juros_ext@"), ContatoFormatUtil.numeroPorExtensoReais(t.getVrJuros()));
	}
	
	/**
	 * Fills the issuing company's tokens, whose names have no "pessoa" suffix and so do not clash
	 * with the debtor tokens.
	 */
	private void setTokensEmpresa(Empresa emp){
		tokensMapValue.put(clearArrobas("@bairro@"), emp.getPessoa().getEndereco().getBairro());
		tokensMapValue.put(clearArrobas("@cep@"), emp.getPessoa().getEndereco().getCep());
		tokensMapValue.put(clearArrobas("@cidade@"), emp.getPessoa().getEndereco().getCidade().getDescricao());
		tokensMapValue.put(clearArrobas("@cnpj@"), emp.getPessoa().getComplemento().getCnpj());
		tokensMapValue.put(clearArrobas("@complemento@"), emp.getPessoa().getEndereco().getComplemento());
		tokensMapValue.put(clearArrobas("@inscEstadual@"), emp.getPessoa().getComplemento().getInscEst());
		tokensMapValue.put(clearArrobas("@logradouro@"), emp.getPessoa().getEndereco().getLogradouro());
		tokensMapValue.put(clearArrobas("@nomeEmpresa@"), emp.getPessoa().getNome());
		tokensMapValue.put(clearArrobas("@nomeFantasia@"), emp.getPessoa().getNomeFantasia());
		tokensMapValue.put(clearArrobas("@numero@"), emp.getPessoa().getEndereco().getNumero());
		tokensMapValue.put(clearArrobas("@site@"), emp.getPessoa().getComplemento().getSite());
		tokensMapValue.put(clearArrobas("@uf@"), emp.getPessoa().getEndereco().getCidade().getUf().getSigla());
		// With no e-mails the "email" key keeps any earlier value, such as the logged company's
		// e-mail set by the no-arg constructor.
		if((emp.getPessoa().getComplemento().getEmails() != null) && (emp.getPessoa().getComplemento().getEmails().size() > 0)){
			tokensMapValue.put(clearArrobas("@email@"), emp.getPessoa().getComplemento().getEmails().get(0).getEmail());
		}
	}
	
	private Object clearArrobas(String str){
		return str.replaceAll("@", "");
	}
	
	/**
	 * Removes every square bracket, used to turn List.toString output into a plain comma-separated
	 * list.
	 */
	private String clearColchete(String str){
		return str.replace("[", "").replace("]", "");
	}
	
	/**
	 * Returns the number of the title's own invoice as text, or null when the payment info or
	 * invoice is absent or the invoice cannot be initialized.
	 */
	private String getNumNota(Titulo t){
		if((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)){
			try {
				NotaFiscalPropria n = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
				// Initializes the invoice through the service before its number is read; a failure
				// is logged and gives null.
				Service.initialize(BaseDAO.GENERIC_DAO,n, 1);
				return n.getNumeroNota().toString();
			} catch (ExceptionService ex) {
				logger.error(ex.getMessage(), ex);
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Maps a payment-form code to its Portuguese description, e.g. 5 gives "borderô de cobrança".
	 */
	public String getDescricaoFormaPagamento(Short formaPagamento) {
		// The Short is unboxed for the switch, so a null code throws NullPointerException.
		switch (formaPagamento) {
		case 0:
			return "cheque";
		case 6:
			return "antecipado";
		case 5:
			return "borderô de cobrança";
		case 4:
			return "cheque de terceiros";
		case 1:
			return "conta bancária";
		case 2:
			return "devolução";
		case 3:
			return "falta de pagamento";
		case 8:
			return "renegociação";
		// Codes without a case, such as 7, give an empty description.
		default:
			return "";
		}
	}
	
	/**
	 * Counts all baixas across all payment forms of a group; setTokensMapValue(GrupoDeBaixa) uses
	 * it to place the last identifier without a separator.
	 */
	private int getQuantidadeBaixas(List<GrupoDeBaixaFormas> grupoFormas){
		int count = 0;
		for(GrupoDeBaixaFormas gbf:grupoFormas){
			for(BaixaTitulo bt:gbf.getBaixaTitulo()){
				count++;
			}
		}
		return count;
	}
	
}
