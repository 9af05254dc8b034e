/*
 * Fills a document template for a collaborator and opens it for printing. popularDocumento
 * replaces each @...@ token present in the text with a value from the collaborator or from the
 * logged company, and formats the result with ToolString.formatHTML. It stores that result in a
 * static field and then calls print, which puts a RelatorioDocumentolFrame into the shared report
 * window and shows it. getConteudoFinal exposes the stored text to the package; it holds the most
 * recent document until the next fill, and this static state is shared by all callers.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementortools.tools.string.ToolString;

import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.tools.DadosPorExtenso;
import mentorcore.tools.DateUtil;

class ImpressaoDocumento {

    /**
     * Spoken form of the salary, written by getUltimoSalario as a side effect and read when the
     * spoken-amount token is replaced.
     */
    private static String salarioExtenso = "";
    /**
     * The last filled document, formatted, and set before print is called.
     */
    private static String conteudoFinal = "";

    public static void popularDocumento(String conteudo, Colaborador colaborador) {
        // Each contains check skips tokens the template lacks, so their getters are never called.
        // When a token is present, String.replace substitutes every occurrence, and a null value
        // makes replace throw NullPointerException.
        if (conteudo.contains("@Nome_Colaborador@")) {
            conteudo = conteudo.replace("@Nome_Colaborador@", colaborador.getPessoa().getNome());
        }
        if (conteudo.contains("@Nacionalidade_Colaborador@")) {
            conteudo = conteudo.replace("@Nacionalidade_Colaborador@", colaborador.getNacionalidade().getDescricao());
        }
        if (conteudo.contains("@Est_Civil_Colaborador@")) {
            conteudo = conteudo.replace("@Est_Civil_Colaborador@", colaborador.getEstadoCivil().getNome());
        }
        if (conteudo.contains("@Endereco_Colaborador@")) {
            // The address parts are joined by string concatenation, so a null part appears as the
            // text null instead of causing a failure.
            conteudo = conteudo.replace("@Endereco_Colaborador@", colaborador.getPessoa().getEndereco().getLogradouro()
                    + " " + colaborador.getPessoa().getEndereco().getNumero()
                    + " " + colaborador.getPessoa().getEndereco().getComplemento()
                    + ", " + colaborador.getPessoa().getEndereco().getBairro()
                    + ", " + colaborador.getPessoa().getEndereco().getCidade().getDescricao()
                    + ", " + colaborador.getPessoa().getEndereco().getCidade().getUf().getDescricao());
        }
        if (conteudo.contains("@Carteira_Colaborador@")) {
            conteudo = conteudo.replace("@Carteira_Colaborador@", colaborador.getCarteiraProfissional());
        }
        if (conteudo.contains("@PIS_Colaborador@")) {
            conteudo = conteudo.replace("@PIS_Colaborador@", colaborador.getNumeroPis());
        }
        if (conteudo.contains("@Tipo_Colaborador@")) {
            conteudo = conteudo.replace("@Tipo_Colaborador@", colaborador.getTipoColaborador().getDescricao());
        }
        if (conteudo.contains("@Funcao_Colaborador@")) {
            conteudo = conteudo.replace("@Funcao_Colaborador@", colaborador.getFuncao().getDescricao());
        }
        if (conteudo.contains("@Salario_Colaborador@")) {
            // This call sets salarioExtenso. The spoken-amount token below calls it as well, so a
            // template that has only the spoken-amount token still gets the current value.
            conteudo = conteudo.replace("@Salario_Colaborador@", getUltimoSalario(colaborador));
        }
        if (conteudo.contains("@Salario_Extenso_Colaborador@")) {
            getUltimoSalario(colaborador);
            conteudo = conteudo.replace("@Salario_Extenso_Colaborador@", salarioExtenso);
        }
        if (conteudo.contains("@Periodo_Pagamento_Colaborador@")) {
            conteudo = conteudo.replace("@Periodo_Pagamento_Colaborador@", getPeriodoPagamento(colaborador));
        }
        if (conteudo.contains("@Horas_Dia_Colaborador@")) {
            conteudo = conteudo.replace("@Horas_Dia_Colaborador@", colaborador.getHorasTrabDia().toString());
        }
        if (conteudo.contains("@Nome_Empresa@")) {
            conteudo = conteudo.replace("@Nome_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        if (conteudo.contains("@CNPJ_Empresa@")) {
            // The CNPJ and state registration are read from the logged company's person
            // complement, and the address from its person address.
            conteudo = conteudo.replace("@CNPJ_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        }
        if (conteudo.contains("@IE_Empresa@")) {
            conteudo = conteudo.replace("@IE_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst());
        }
        if (conteudo.contains("@Endereco_Empresa@")) {
            conteudo = conteudo.replace("@Endereco_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getLogradouro()
                    + " " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getNumero()
                    + " " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getComplemento()
                    + ", " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getBairro()
                    + ", " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao()
                    + ", " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getDescricao());
        }
        if (conteudo.contains("@Nome_Fantasia_Empresa@")) {
            conteudo = conteudo.replace("@Nome_Fantasia_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia());
        }
        if (conteudo.contains("@Pessoa_Responsavel_Empresa@")) {
            conteudo = conteudo.replace("@Pessoa_Responsavel_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getPessoaContato());
        }
        if (conteudo.contains("@Data_Atual@")) {
            conteudo = conteudo.replace("@Data_Atual@", DateUtil.dateToStr(DateUtil.getCurrentDate()));
        }
        if (conteudo.contains("@Cidade_Empresa@")) {
            conteudo = conteudo.replace("@Cidade_Empresa@", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao());
        }
        // Formatting runs once over the whole text after all substitutions, so the substituted
        // values are formatted along with the template.
        conteudoFinal = conteudo;
        conteudoFinal = ToolString.formatHTML(conteudoFinal);
        // print is called from here, so filling a document always opens the report window as well.
        print();
    }

    static String getConteudoFinal() {
        return conteudoFinal;
    }

    public static void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Documento", new RelatorioDocumentolFrame());
        relatorio.setVisible(true);
    }

    /**
     * Returns Double.toString of the amount, which uses a dot decimal as in 0.0, and writes
     * DadosPorExtenso.numeroPorExtensoReais of the same amount to salarioExtenso.
     */
    private static String getUltimoSalario(Colaborador colaborador) {
        Double salario = 0.0;
        salarioExtenso = DadosPorExtenso.numeroPorExtensoReais(salario);
        return salario.toString();
    }

    /**
     * Maps codes 0 to 4 to Diário, Semanal, Decendial, Quinzenal and Mensal. A null period or any
     * other code gives Indeterminado; for example, 7 gives Indeterminado.
     */
    private static String getPeriodoPagamento(Colaborador colaborador) {
        Short periodo = colaborador.getPeriodoPagamento();
        if (periodo != null) {
            if (periodo == 0) {
                return "Diário";
            } else if (periodo == 1) {
                return "Semanal";
            } else if (periodo == 2) {
                return "Decendial";
            } else if (periodo == 3) {
                return "Quinzenal";
            } else if (periodo == 4) {
                return "Mensal";
            } else {
                return "Indeterminado";
            }
        }
        return "Indeterminado";
    }
}
