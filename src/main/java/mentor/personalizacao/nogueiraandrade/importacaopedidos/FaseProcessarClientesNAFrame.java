/*
 * Runs as a wizard step. showPanel loads the file into a table of clients, isValidNext blocks
 * moving on when none were found, and closePanel with action 1 runs the processing. lerArquivo
 * groups the file lines by CPF/CNPJ into LinhaCliente rows, looking each client up once. processar
 * then walks those rows, saving a new client through criarCliente when needed and then an order or
 * a relationship for it. The parameters received in showPanel are kept in params and read by
 * criarCliente, criarPedido and criarRelacionamento, and each row records its own status so a
 * second run skips what already succeeded.
 */
package mentor.personalizacao.nogueiraandrade.importacaopedidos;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ClienteFichaFinanceira;
import com.touchcomp.basementor.model.vo.ClienteFinanceiro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.cliente.CompCliente;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorservice.service.interfaces.ServiceCliente;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * Second step of the order import: reads the file chosen in the first step and, client by
 * client (CPF/CNPJ), registers the clients not yet registered, with the billing defaults of the
 * first step, and then generates one order with the client's lines (tipoGeracao 1) or schedules
 * one relationship with the client for the chosen user (tipoGeracao 0). The file is text, one
 * line per item, fields separated by ";": CPF/CNPJ; name; product code (código auxiliar);
 * quantity; unit price; observation. A first line that does not start with a CPF/CNPJ is a header.
 */
public class FaseProcessarClientesNAFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(FaseProcessarClientesNAFrame.class);

    /**
     * Set in showPanel and returned as is from closePanel; holds the file, tipoGeracao and the
     * defaults of the first step.
     */
    private HashMap params;
    private final ContatoLabel lblArquivo = new ContatoLabel();
    private final ContatoTable tblClientes = new ContatoTable();

    /**
     * Orders and relationships are registered in the name of the logged user.
     */
    public FaseProcessarClientesNAFrame() throws FrameDependenceException {
        if (StaticObjects.getUsuario() == null) {
            throw new FrameDependenceException("A importação precisa de um usuário logado.");
        }
        setLayout(new BorderLayout());
        add(lblArquivo, BorderLayout.NORTH);
        add(new JScrollPane(tblClientes), BorderLayout.CENTER);
        tblClientes.setModel(new ClientesTableModel(new ArrayList()));
        // The column indexes given here match the cases of ClientesTableModel.getValueAt.
        tblClientes.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 15, true, "CPF/CNPJ"));
                addColumn(criaColuna(1, 40, true, "Nome"));
                addColumn(criaColuna(2, 10, true, "Cadastrado"));
                addColumn(criaColuna(3, 10, true, "Linhas"));
                addColumn(criaColuna(4, 50, true, "Situação"));
            }
        });
        tblClientes.setReadOnly();
    }

    /**
     * One client of the file with its lines and what the processing did with it.
     */
    private static class LinhaCliente {

        private String cnpj;
        private String nome;
        /**
         * Null until the lookup in lerArquivo finds the client or processar registers it; once
         * set, later runs reuse it instead of registering again.
         */
        private Cliente cliente;
        /**
         * Every field array of this client's file lines, in file order.
         */
        private final List<String[]> linhas = new ArrayList<>();
        private String situacao;
        /**
         * Set only after the order or relationship was saved, so failed rows are tried again on
         * the next processing.
         */
        private boolean processado;
    }

    private static class ClientesTableModel extends StandardTableModel {

        ClientesTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 5;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            LinhaCliente l = (LinhaCliente) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return l.cnpj;
                case 1:
                    // Once the client exists the registered person's name is shown, otherwise the
                    // name from the file.
                    return l.cliente != null ? l.cliente.getPessoa().getNome() : l.nome;
                case 2:
                    return l.cliente != null ? "Sim" : "Não";
                case 3:
                    return l.linhas.size();
                case 4:
                    return l.situacao;
                default:
                    return null;
            }
        }
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        File file = (File) params.get("file");
        // Decided here only for the label; processar checks it again per client.
        boolean pedidos = isGerarPedidos();
        lblArquivo.setText("Arquivo: " + file.getAbsolutePath() + (pedidos ? " - gerar pedidos" : " - gerar relacionamentos"));
        try {
            tblClientes.addRows(lerArquivo(file), false);
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao ler o arquivo " + file.getName() + ".\n" + ex.getMessage());
        }
    }

    private boolean isGerarPedidos() {
        // Only an Integer 1 means orders; any other value, including null or a 1 of another
        // numeric type, means relationships.
        return Integer.valueOf(1).equals(params.get("tipoGeracao"));
    }

    /**
     * The lines of the file grouped by client in the order they come, each client looked up by
     * its CPF/CNPJ.
     */
    private List<LinhaCliente> lerArquivo(File file) throws IOException {
        List<String> linhas;
        try {
            // UTF-8 is tried first; a byte sequence invalid in UTF-8 makes the whole file be read
            // again as windows-1252.
            linhas = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (MalformedInputException ex) {
            linhas = Files.readAllLines(file.toPath(), Charset.forName("windows-1252"));
        }
        Map<String, LinhaCliente> clientes = new LinkedHashMap<>();
        ServiceCliente serviceCliente = Context.get(ServiceCliente.class);
        for (String linha : linhas) {
            // The -1 limit keeps trailing empty fields, so a line ending in ';' still yields the
            // observation position as an empty string.
            String[] campos = linha.split(";", -1);
            String cnpj = ToolString.refina(campos[0]);
            // Any line whose first field does not refine to exactly 11 or 14 digits is skipped,
            // not only a header; for example '123' or an empty line.
            if (cnpj == null || cnpj.isEmpty() || !cnpj.matches("\\d{11}|\\d{14}")) {
                continue;
            }
            // A repeated CPF/CNPJ joins the client already found, so the name comes from its first
            // line and the client is looked up only once; the LinkedHashMap keeps the order of
            // first appearance.
            LinhaCliente l = clientes.get(cnpj);
            if (l == null) {
                l = new LinhaCliente();
                l.cnpj = cnpj;
                l.nome = campo(campos, 1);
                l.cliente = serviceCliente.getClienteCpfCpnj(cnpj);
                clientes.put(cnpj, l);
            }
            l.linhas.add(campos);
        }
        return new ArrayList<>(clientes.values());
    }

    private static String campo(String[] campos, int indice) {
        // Missing trailing fields read as an empty string, never out of bounds.
        return indice < campos.length ? campos[indice].trim() : "";
    }

    private static Double numero(String[] campos, int indice) {
        String s = campo(campos, indice);
        if (s.isEmpty()) {
            // An empty quantity or price counts as zero.
            return 0.0;
        }
        // A comma marks the Brazilian format: dots are thousands separators and are dropped, so
        // '1.234,56' becomes '1234.56'; without a comma '1.5' is parsed as is. Text that is still
        // not a number throws NumberFormatException, which processar records as that client's
        // error.
        if (s.contains(",")) {
            s = s.replace(".", "").replace(',', '.');
        }
        return Double.valueOf(s);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 runs the processing; any other action returns the parameters without
        // touching the rows.
        if (action == 1) {
            processar();
        }
        return params;
    }

    /**
     * Each client is processed on its own: an error is shown in its row and the others go on. A
     * client already processed is not processed again.
     */
    private void processar() {
        int gerados = 0;
        int erros = 0;
        for (Object o : tblClientes.getObjects()) {
            LinhaCliente l = (LinhaCliente) o;
            if (l.processado) {
                continue;
            }
            try {
                // A client saved here stays on the row even if the order below fails, so a retry
                // goes straight to the order.
                if (l.cliente == null) {
                    l.cliente = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), criarCliente(l));
                }
                if (isGerarPedidos()) {
                    Pedido p = CoreService.simpleSave(DAOFactory.getInstance().getDAOPedido(), criarPedido(l));
                    l.situacao = "Pedido " + p.getIdentificador() + " gerado.";
                } else {
                    RelacionamentoPessoa r = CoreService.simpleSave(DAOFactory.getInstance().getRelacionamentoPessoaDAO(), criarRelacionamento(l));
                    l.situacao = "Relacionamento " + r.getIdentificador() + " agendado.";
                }
                l.processado = true;
                gerados++;
            } catch (ExceptionService | RuntimeException ex) {
                logger.error(ex.getClass(), ex);
                l.situacao = "Erro: " + ex.getMessage();
                erros++;
            }
        }
        // The status texts were changed on the row objects directly, so the table is repainted to
        // show them.
        tblClientes.repaint();
        DialogsHelper.showInfo("Processamento concluído.\nGerados: " + gerados + "\nCom erro: " + erros);
    }

    /**
     * A client registered from the file, its person saved first: its name and CPF/CNPJ, with the
     * category, payment condition, representative, freight type and carrier of the first step, and
     * its default billing unit.
     */
    private Cliente criarCliente(LinhaCliente l) throws ExceptionService {
        Date agora = new Date();
        // 14 digits is a CNPJ and gives type 1; 11 digits is a CPF and gives type 0.
        Short tipoPessoa = l.cnpj.length() == 14 ? (short) 1 : (short) 0;
        Complemento complemento = new Complemento();
        complemento.setCnpj(l.cnpj);
        complemento.setTipoPessoa(tipoPessoa);
        complemento.setAtivo((short) 1);
        Pessoa pessoa = new Pessoa();
        // The name is cut to its first 60 characters; a longer name from the file is not kept
        // whole.
        pessoa.setNome(l.nome.length() > 60 ? l.nome.substring(0, 60) : l.nome);
        pessoa.setNomeFantasia(pessoa.getNome());
        pessoa.setComplemento(complemento);
        pessoa.setTipoPessoa(tipoPessoa);
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(agora);
        pessoa.setDataInicioRelacionamento(agora);
        Cliente c = new Cliente();
        // The person is saved before the client, so the client refers to a stored person.
        c.setPessoa(CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOPessoa(), pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(agora);
        c.setAtivo((short) 1);
        ClienteFaturamento fat = new ClienteFaturamento();
        fat.setCliente(c);
        // Defaults missing from params become null on the billing data.
        fat.setCategoriaPessoa((CategoriaPessoa) params.get("categoriaPessoa"));
        fat.setCondicaoPagamento((CondicoesPagamento) params.get("condicaoPagamento"));
        fat.setRepresentante((Representante) params.get("representante"));
        fat.setTipoFrete((TipoFrete) params.get("tipoFrete"));
        fat.setTransportadora((Transportador) params.get("transportador"));
        c.setFaturamento(fat);
        ClienteFichaFinanceira ficha = new ClienteFichaFinanceira();
        ficha.setCliente(c);
        c.setFichaFinanceira(ficha);
        ClienteFinanceiro financeiro = new ClienteFinanceiro();
        financeiro.setCliente(c);
        c.setFinanceiro(financeiro);
        // Adds the billing unit CompCliente builds for this client; criarPedido needs at least one
        // unit on the client.
        c.getUnidadeFatClientes().add(Context.get(CompCliente.class).criarUnidadeFatPadrao(c));
        return c;
    }

    /**
     * One order of the client with one item per line; the defaults of the first step win over
     * the client's own billing data.
     */
    private Pedido criarPedido(LinhaCliente l) throws ExceptionService {
        Date agora = new Date();
        // Fails with ExceptionService when the client has no billing unit, which processar shows
        // as the row's error.
        UnidadeFatCliente unidade = getUnidadeFat(l.cliente);
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setUsuario(StaticObjects.getUsuario());
        p.setDataEmissao(agora);
        p.setDataPrevisaoSaida(agora);
        p.setDataPrevisaoFat(agora);
        p.setUnidadeFatCliente(unidade);
        p.setNaturezaOperacao((NaturezaOperacao) params.get("natureza"));
        ClienteFaturamento fat = l.cliente.getFaturamento();
        // A non-null default from the first step wins; without it the client's own value is used,
        // and with no billing data at all the result is null. For example, no default payment
        // condition and client condition X gives X.
        p.setCondicoesPagamento(params.get("condicaoPagamento") != null || fat == null
                ? (CondicoesPagamento) params.get("condicaoPagamento") : fat.getCondicaoPagamento());
        p.setRepresentante(params.get("representante") != null || fat == null
                ? (Representante) params.get("representante") : fat.getRepresentante());
        p.setTipoFrete(params.get("tipoFrete") != null || fat == null ? (TipoFrete) params.get("tipoFrete") : fat.getTipoFrete());
        StringBuilder obs = new StringBuilder();
        double total = 0.0;
        for (String[] campos : l.linhas) {
            String codigo = campo(campos, 2);
            Produto produto = getProduto(codigo);
            ItemPedido item = new ItemPedido();
            item.setPedido(p);
            item.setProduto(produto);
            item.setQuantidadeTotal(numero(campos, 3));
            item.setValorUnitario(numero(campos, 4));
            // Gross and net totals are equal, quantity times unit price, for example 3 × 12.5 =
            // 37.5; no discount is applied.
            item.setValorTotalBruto(item.getQuantidadeTotal() * item.getValorUnitario());
            item.setValorTotal(item.getValorTotalBruto());
            item.setFatorConversao(1.0);
            // A product without a fiscal model for this unit and nature stops the whole order for
            // this client.
            item.setModeloFiscal(getModeloFiscal(produto, unidade, p.getNaturezaOperacao()));
            // Numbered before the item is added, so items get 1, 2, 3 in line order.
            item.setNrSequencial(p.getItemPedido().size() + 1);
            item.setNumeroItem(item.getNrSequencial());
            GradeItemPedido grade = new GradeItemPedido();
            grade.setItemPedido(item);
            // One grid entry per item, on the product's main color grid and with the whole
            // quantity.
            grade.setGradeCor(GradeCorUtilities.findGradeCorPrincipal(produto));
            grade.setQuantidade(item.getQuantidadeTotal());
            grade.setEmpresa(p.getEmpresa());
            grade.setMovimentacaoFisica((short) 1);
            grade.setDataMovimentacao(agora);
            item.getGradeItemPedido().add(grade);
            p.getItemPedido().add(item);
            total += item.getValorTotal();
            if (!campo(campos, 5).isEmpty()) {
                // The lines' observations are joined with one space, empty ones left out.
                obs.append(obs.length() > 0 ? " " : "").append(campo(campos, 5));
            }
        }
        // The order total is the sum of the item totals, for example 37.5 + 10.0 = 47.5.
        p.setValorTotal(total);
        p.setObservacao(obs.toString());
        return p;
    }

    private UnidadeFatCliente getUnidadeFat(Cliente cliente) throws ExceptionService {
        for (UnidadeFatCliente u : cliente.getUnidadeFatClientes()) {
            // The unit flagged 1 wins; without one the first unit of the list is used.
            if (Short.valueOf((short) 1).equals(u.getUnidadeFatPadrao())) {
                return u;
            }
        }
        if (cliente.getUnidadeFatClientes().isEmpty()) {
            throw new ExceptionService("O cliente não possui unidade de faturamento.");
        }
        return cliente.getUnidadeFatClientes().get(0);
    }

    private Produto getProduto(String codigo) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(Produto.class);
        // The file code is compared with the product's auxiliary code; when several products share
        // it, the first result is used.
        b.and().equal("codigoAuxiliar", codigo);
        List produtos = Service.executeSearch(b);
        if (produtos == null || produtos.isEmpty()) {
            throw new ExceptionService("Produto de código " + codigo + " não encontrado.");
        }
        return (Produto) produtos.get(0);
    }

    private ModeloFiscal getModeloFiscal(Produto produto, UnidadeFatCliente unidade, NaturezaOperacao natureza) throws ExceptionService {
        try {
            List<ModeloFiscal> modelos = Context.get(HelperModeloFiscal.class).getModelosFiscais(produto, unidade, natureza, StaticObjects.getLogedEmpresa());
            if (modelos == null || modelos.isEmpty()) {
                throw new ExceptionService("Nenhum modelo fiscal para o produto " + produto.getNome() + " com a natureza de operação informada.");
            }
            return modelos.get(0);
        } catch (com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound ex) {
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * One relationship with the client, scheduled for today to the chosen user, its description
     * the observations of the client's lines.
     */
    private RelacionamentoPessoa criarRelacionamento(LinhaCliente l) {
        RelacionamentoPessoa r = new RelacionamentoPessoa();
        r.setPessoa(l.cliente.getPessoa());
        r.setDataRelacionamento(new Date());
        r.setUsuario(StaticObjects.getUsuario());
        r.setUsuarioAgendamento((Usuario) params.get("usuarioAgendamento"));
        r.setProcedenciaSolicitacao((ProcedenciaSolicitacao) params.get("procedenciaSolicitacao"));
        r.setClassificacaoMarketing((ClassificacaoMarketing) params.get("classificacaoMarketing"));
        StringBuilder descricao = new StringBuilder();
        for (String[] campos : l.linhas) {
            if (!campo(campos, 5).isEmpty()) {
                // Observations are joined one per line here, while the order joins them with
                // spaces.
                descricao.append(descricao.length() > 0 ? "\n" : "").append(campo(campos, 5));
            }
        }
        // With no observation on any line the description falls back to a fixed text.
        r.setDescricao(descricao.length() > 0 ? descricao.toString() : "Relacionamento importado do arquivo.");
        return r;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // An empty list means no line had a valid CPF/CNPJ, so the next step is refused with a
        // message.
        if (tblClientes.getObjects().isEmpty()) {
            DialogsHelper.showError("O arquivo não possui linhas com CPF/CNPJ de clientes.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Processar clientes";
    }
}
