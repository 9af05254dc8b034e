/*
 * Stand-in for the Web Receita agronomic-prescription service, which runs on its provider's
 * servers: it registers agronomists (by CREA) and rural producers (by CPF/CNPJ), issues
 * prescriptions of a registered agronomist for a registered producer (numbered in sequence),
 * answers their status, cancels them with a reason and writes their document. Its catalogue
 * (products, cultures, targets and which targets a product treats in a culture) is what its
 * prescriptions used; it keeps everything while the program runs.
 */
package com.touchcomp.basementorclientwebservices.webreceita;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebReceitaServerStub {

    public static final String EMITIDA = "EMITIDA";
    public static final String CANCELADA = "CANCELADA";

    private static final Map<String, String[]> AGRONOMOS = new LinkedHashMap<>();
    private static final Map<String, String> PRODUTORES = new LinkedHashMap<>();
    private static final Map<String, Receita> RECEITAS = new LinkedHashMap<>();
    private static final Map<String, String[]> PRODUTOS = new LinkedHashMap<>();
    private static final Map<String, String[]> CULTURAS = new LinkedHashMap<>();
    private static final Map<String, String[]> ALVOS = new LinkedHashMap<>();
    private static final Map<String, Map<String, String[]>> RELACOES = new LinkedHashMap<>();
    private static long ultimaReceita;

    private WebReceitaServerStub() {
    }

    /** Registers (or updates) the agronomist; the id is the CREA. */
    public static synchronized String registrarAgronomo(String crea, String nome, String documento) {
        if (crea == null || crea.trim().isEmpty() || nome == null || nome.trim().isEmpty()) {
            throw new IllegalArgumentException("CREA e nome do agronomo sao obrigatorios.");
        }
        AGRONOMOS.put(crea.trim(), new String[]{nome.trim(), documento});
        return crea.trim();
    }

    /** Name and document of the agronomist, or null. */
    public static synchronized String[] consultarAgronomo(String id) {
        return id == null ? null : AGRONOMOS.get(id.trim());
    }

    /** Registers (or updates) the producer; the id is the document's digits. */
    public static synchronized String registrarProdutor(String documento, String nome) {
        String doc = documento == null ? "" : documento.replaceAll("\\D", "");
        if (doc.length() != 11 && doc.length() != 14) {
            throw new IllegalArgumentException("CPF/CNPJ do produtor invalido: " + documento);
        }
        PRODUTORES.put(doc, nome);
        return doc;
    }

    /** The producer's name, or null when not registered. */
    public static synchronized String consultarProdutor(String documento) {
        return documento == null ? null : PRODUTORES.get(documento.replaceAll("\\D", ""));
    }

    /**
     * Issues the prescription; each item is {product id, product name, quantity, culture id,
     * culture name, target id, target name}, the culture and target may be null.
     */
    public static synchronized Receita emitir(String idAgronomo, String idProdutor, List<String[]> itens) {
        if (consultarAgronomo(idAgronomo) == null) {
            throw new IllegalArgumentException("Agronomo nao cadastrado: " + idAgronomo);
        }
        if (consultarProdutor(idProdutor) == null) {
            throw new IllegalArgumentException("Produtor nao cadastrado: " + idProdutor);
        }
        if (itens.isEmpty()) {
            throw new IllegalArgumentException("A receita deve ter ao menos um produto.");
        }
        Receita r = new Receita(String.valueOf(++ultimaReceita), ultimaReceita, idAgronomo, idProdutor, new ArrayList<>(itens), new Date());
        for (String[] i : itens) {
            PRODUTOS.put(i[0], new String[]{i[0], i[1]});
            if (i[3] != null) {
                CULTURAS.put(i[3], new String[]{i[3], i[4]});
            }
            if (i[5] != null) {
                ALVOS.put(i[5], new String[]{i[5], i[6]});
                if (i[3] != null) {
                    RELACOES.computeIfAbsent(i[0] + "|" + i[3], k -> new LinkedHashMap<>()).put(i[5], new String[]{i[5], i[6]});
                }
            }
        }
        RECEITAS.put(r.id, r);
        return r;
    }

    public static synchronized Receita consultar(String id) {
        Receita r = id == null ? null : RECEITAS.get(id);
        if (r == null) {
            throw new IllegalArgumentException("Receita nao encontrada: " + id);
        }
        return r;
    }

    /** Cancels the prescription; the reason is required. */
    public static synchronized Receita cancelar(String id, String motivo) {
        Receita r = consultar(id);
        if (motivo == null || motivo.trim().length() < 5) {
            throw new IllegalArgumentException("Informe o motivo do cancelamento.");
        }
        r.status = CANCELADA;
        r.motivo = motivo.trim();
        return r;
    }

    /** The prescription's document as text; signed, it ends with the agronomist's signature. */
    public static synchronized String documento(String id, boolean assinado) {
        Receita r = consultar(id);
        String[] agro = AGRONOMOS.get(r.idAgronomo);
        StringBuilder sb = new StringBuilder("RECEITA AGRONOMICA N. ").append(r.numero).append("\n")
                .append("Emissao: ").append(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(r.emissao)).append("\n")
                .append("Situacao: ").append(r.status).append(r.motivo == null ? "" : " - " + r.motivo).append("\n")
                .append("Responsavel tecnico: ").append(agro[0]).append(" - CREA ").append(r.idAgronomo).append("\n")
                .append("Produtor: ").append(PRODUTORES.get(r.idProdutor)).append(" - ").append(r.idProdutor).append("\n\nProdutos:\n");
        for (String[] i : r.itens) {
            sb.append(" - ").append(i[1]).append(" (").append(i[0]).append("): ").append(i[2]).append("\n");
        }
        if (assinado) {
            sb.append("\nAssinado digitalmente por ").append(agro[0]).append(" (").append(agro[1]).append(")\n");
        }
        return sb.toString();
    }

    /** The products the service knows: {id, name}. */
    public static synchronized List<String[]> produtos() {
        return new ArrayList<>(PRODUTOS.values());
    }

    /** The cultures the service knows: {id, name}. */
    public static synchronized List<String[]> culturas() {
        return new ArrayList<>(CULTURAS.values());
    }

    /** The cultures the product was prescribed for: {id, name}. */
    public static synchronized List<String[]> culturasProduto(String idProduto) {
        List<String[]> ret = new ArrayList<>();
        for (Map.Entry<String, Map<String, String[]>> e : RELACOES.entrySet()) {
            if (e.getKey().startsWith(idProduto + "|")) {
                ret.add(CULTURAS.get(e.getKey().substring(idProduto.length() + 1)));
            }
        }
        return ret;
    }

    /** The targets the service knows: {id, name}. */
    public static synchronized List<String[]> alvos() {
        return new ArrayList<>(ALVOS.values());
    }

    /** The targets the product was prescribed against in the culture: {id, name}. */
    public static synchronized List<String[]> alvosRelacao(String idProduto, String idCultura) {
        Map<String, String[]> m = RELACOES.get(idProduto + "|" + idCultura);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.values());
    }

    public static final class Receita {

        private final String id;
        private final long numero;
        private final String idAgronomo;
        private final String idProdutor;
        private final List<String[]> itens;
        private final Date emissao;
        private String status = EMITIDA;
        private String motivo;

        Receita(String id, long numero, String idAgronomo, String idProdutor, List<String[]> itens, Date emissao) {
            this.id = id;
            this.numero = numero;
            this.idAgronomo = idAgronomo;
            this.idProdutor = idProdutor;
            this.itens = itens;
            this.emissao = emissao;
        }

        public String getId() {
            return id;
        }

        public long getNumero() {
            return numero;
        }

        public Date getEmissao() {
            return emissao;
        }

        public String getStatus() {
            return status;
        }
    }
}
