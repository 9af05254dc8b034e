/*
 * Turns spreadsheet rows, each a map from column name to cell value, into a new active natural
 * person with its complement and a new active collaborator of the RH company's company, one pair
 * per row in input order. getString turns cells into trimmed text or null, and getData accepts
 * either a ready Date or "dd/MM/yyyy" text. A malformed date, sex or salary throws an exception,
 * which ends the whole batch.
 */
package mentorcore.service.impl.colaborador.migracao;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Monta os colaboradores migrados de uma planilha: cada linha (mapa de colunas) vira a pessoa e o
 * colaborador, na ordem em que devem ser salvos.
 */
public class UtilityMigracaoColaborador {

    private final SimpleDateFormat formatoData = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Colunas lidas: NOME, CPF, RG, DATA_NASCIMENTO, NUMERO_REGISTRO, DATA_ADMISSAO, NUMERO_PIS,
     * SEXO, NOME_MAE e VALOR_SALARIO. Os colaboradores ficam na empresa das opcoes de RH. Cada mapa
     * devolvido guarda "PESSOA" e "COLABORADOR".
     */
    public List<HashMap> createColaboradorMigrados(List<Object> objects, EmpresaRh empresaRh) throws ParseException {
        List<HashMap> colaboradores = new ArrayList<>();
        for (Object o : objects) {
            Map linha = (Map) o;
            // One timestamp per row is used as the person's registration date.
            Date hoje = new Date();

            Complemento complemento = new Complemento();
            complemento.setCnpj(getString(linha, "CPF"));
            complemento.setRg(getString(linha, "RG"));
            complemento.setDataNascimento(getData(linha, "DATA_NASCIMENTO"));
            complemento.setTipoPessoa(EnumConstTipoPessoaComplementar.FISICA.getEnumId());
            complemento.setAtivo((short) 1);

            Pessoa pessoa = new Pessoa();
            pessoa.setNome(getString(linha, "NOME"));
            pessoa.setComplemento(complemento);
            pessoa.setAtivo((short) 1);
            pessoa.setDataCadastro(hoje);

            Colaborador colaborador = new Colaborador();
            colaborador.setPessoa(pessoa);
            colaborador.setEmpresa(empresaRh.getEmpresa());
            colaborador.setAtivo((short) 1);
            colaborador.setNumeroRegistro(getString(linha, "NUMERO_REGISTRO"));
            colaborador.setDataAdmissao(getData(linha, "DATA_ADMISSAO"));
            colaborador.setNumeroPis(getString(linha, "NUMERO_PIS"));
            // A blank SEXO leaves sex null; any other text must parse as a short, e.g. "1" becomes
            // 1.
            colaborador.setSexo(getString(linha, "SEXO") != null ? Short.valueOf(getString(linha, "SEXO")) : null);
            colaborador.setNomeMae(getString(linha, "NOME_MAE"));
            String salario = getString(linha, "VALOR_SALARIO");
            if (salario != null) {
                // Only the comma is swapped for a point before parsing, so "1500,50" becomes
                // 1500.5; a blank cell leaves the salary unset.
                colaborador.setValorSalario(Double.valueOf(salario.replace(",", ".")));
            }

            // Insertion order keeps "PESSOA" ahead of "COLABORADOR" when the map is iterated.
            HashMap registro = new LinkedHashMap();
            registro.put("PESSOA", pessoa);
            registro.put("COLABORADOR", colaborador);
            colaboradores.add(registro);
        }
        return colaboradores;
    }

    private String getString(Map linha, String coluna) {
        Object valor = linha.get(coluna);
        // Blank or whitespace-only cells count as missing and give null.
        if (valor == null || valor.toString().trim().isEmpty()) {
            return null;
        }
        // Numeric cells can arrive as Double; a whole value such as 12345.0 is rendered "12345"
        // rather than "12345.0", while 12.5 keeps its decimal text.
        if (valor instanceof Double && ((Double) valor) % 1 == 0) {
            return String.valueOf(((Double) valor).longValue());
        }
        return valor.toString().trim();
    }

    private Date getData(Map linha, String coluna) throws ParseException {
        Object valor = linha.get(coluna);
        // Cells already typed as dates skip parsing.
        if (valor instanceof Date) {
            return (Date) valor;
        }
        String texto = getString(linha, coluna);
        return texto != null ? formatoData.parse(texto) : null;
    }
}
