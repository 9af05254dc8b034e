package mentorcore.service.impl.rh.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The NIS qualification file sent to the Caixa (CADASTRONIS.Dyyyymmdd), fixed-width records:
 * header "0" (company CNPJ 14, shipping date ddMMyyyy, company name 60), one detail "1" per
 * collaborator (NIS 11, name 60, birth date ddMMyyyy, CPF 11, mother's name 60) and a trailer "9"
 * (number of details, 8 digits).
 */
public class ServiceQualificacaoCadastralCEF extends CoreService {

    /**
     * The active collaborators of "empresa" (of every company when none is given), by name.
     */
    public List findColaboradoresQualificacaoCef(CoreRequestContext request) throws ExceptionService {
        return ServiceQualificacaoCadastral.colaboradoresAtivos(request.getAttribute("empresa"));
    }

    /**
     * Writes the file "file" of the company "empresa" shipped on "dataRemessa" with the
     * collaborators of "colaboradores".
     */
    public void gerarArquivoQualificacaoCef(CoreRequestContext request) throws ExceptionService {
        List<Colaborador> colaboradores = request.getAttribute("colaboradores");
        File file = request.getAttribute("file");
        Date dataRemessa = request.getAttribute("dataRemessa");
        Empresa empresa = request.getAttribute("empresa");
        SimpleDateFormat data = new SimpleDateFormat("ddMMyyyy");
        List<String> linhas = new ArrayList<>();
        linhas.add("0" + numero(empresa.getPessoa().getComplemento().getCnpj(), 14) + data.format(dataRemessa)
                + texto(empresa.getPessoa().getNome(), 60));
        for (Colaborador c : colaboradores) {
            Date nascimento = c.getPessoa().getComplemento().getDataNascimento();
            linhas.add("1" + numero(c.getNumeroPis(), 11) + texto(c.getPessoa().getNome(), 60)
                    + (nascimento != null ? data.format(nascimento) : "00000000")
                    + numero(c.getPessoa().getComplemento().getCnpj(), 11) + texto(c.getNomeMae(), 60));
        }
        linhas.add("9" + numero(String.valueOf(colaboradores.size()), 8));
        try {
            Files.write(file.toPath(), linhas, StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
    }

    private static String numero(String valor, int tamanho) {
        String d = ServiceQualificacaoCadastral.digitos(valor);
        if (d.length() > tamanho) {
            d = d.substring(d.length() - tamanho);
        }
        return String.format("%" + tamanho + "s", d).replace(' ', '0');
    }

    private static String texto(String valor, int tamanho) {
        String t = ServiceQualificacaoCadastral.texto(valor);
        return String.format("%-" + tamanho + "." + tamanho + "s", t);
    }
}
