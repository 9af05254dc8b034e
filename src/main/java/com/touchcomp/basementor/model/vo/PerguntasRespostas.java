/*
 * Maps one row of PERGUNTAS_RESPOSTAS: a question-and-answer record with code, description,
 * problem and solution texts, an unbounded keyword field, an attached document, its classification
 * and type, the registering user and a list of Nodo entries. The many-to-one links load lazily,
 * while the Nodo list is a many-to-many kept in the PERGUNTAS_RESPOSTAS_NODO link table owned by
 * this side. Equality and hashing go by the sequence key only, and toString shows descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PERGUNTAS_RESPOSTAS")
public class PerguntasRespostas implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_PERGUNTAS_RESPOSTAS; the key is null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PERGUNTAS_RESPOSTAS")
    @SequenceGenerator(name = "GEN_PERGUNTAS_RESPOSTAS", sequenceName = "GEN_PERGUNTAS_RESPOSTAS", allocationSize = 1)
    @Column(name = "ID_PERGUNTAS_RESPOSTAS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVO_DOC")
    private ArquivamentoDoc arquivoDoc;

    /**
     * Lazy link; reading it outside an open persistence context cannot load it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSIFICACA_PERG_RESP")
    private ClassificacaoPergResp classificacaPergResp;

    @Column(length = 100)
    private String codigoPergResposta;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 300)
    private String descricao;

    /**
     * This side owns the link table: on save the provider writes one PERGUNTAS_RESPOSTAS_NODO row
     * per list element, keyed by ID_PERGUNTAS_RESPOSTAS and ID_NODO. No cascade is set, so each
     * Nodo must already be persisted, and removing a Nodo from the list deletes only its link row,
     * not the Nodo.
     */
    @ManyToMany
    @JoinTable(name = "PERGUNTAS_RESPOSTAS_NODO", joinColumns = @JoinColumn(name = "ID_PERGUNTAS_RESPOSTAS"), inverseJoinColumns = @JoinColumn(name = "ID_NODO"))
    private List<Nodo> nodos = new ArrayList<>();

    @Lob
    private String palavrasChave;

    /**
     * problema and solucao are capped at 100 characters in the schema, below the 300 of descricao;
     * nothing here trims them.
     */
    @Column(length = 100)
    private String problema;

    @Column(length = 100)
    private String solucao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIGO_PERG_RESP")
    private TipoPergResp tigoPergResp;

    /**
     * A second 100-character code column next to codigoPergResposta; the two are stored
     * independently.
     */
    @Column(length = 100)
    private String codigoPergRespostaInf;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivoDoc() {
        return arquivoDoc;
    }

    public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
        this.arquivoDoc = arquivoDoc;
    }

    public ClassificacaoPergResp getClassificacaPergResp() {
        return classificacaPergResp;
    }

    public void setClassificacaPergResp(ClassificacaoPergResp classificacaPergResp) {
        this.classificacaPergResp = classificacaPergResp;
    }

    public String getCodigoPergResposta() {
        return codigoPergResposta;
    }

    public void setCodigoPergResposta(String codigoPergResposta) {
        this.codigoPergResposta = codigoPergResposta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public String getPalavrasChave() {
        return palavrasChave;
    }

    public void setPalavrasChave(String palavrasChave) {
        this.palavrasChave = palavrasChave;
    }

    public String getProblema() {
        return problema;
    }

    public void setProblema(String problema) {
        this.problema = problema;
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    public TipoPergResp getTigoPergResp() {
        return tigoPergResp;
    }

    public void setTigoPergResp(TipoPergResp tigoPergResp) {
        this.tigoPergResp = tigoPergResp;
    }

    public String getCodigoPergRespostaInf() {
        return codigoPergRespostaInf;
    }

    public void setCodigoPergRespostaInf(String codigoPergRespostaInf) {
        this.codigoPergRespostaInf = codigoPergRespostaInf;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same object is equal, so two new records with identical texts
        // differ.
        if (!(obj instanceof PerguntasRespostas) || identificador == null) {
            return false;
        }
        return identificador.equals(((PerguntasRespostas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 for a null key; the hash changes when the record is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null.
        return descricao;
    }
}
