/*
 * Holds one query text, a problem message for it and a review flag; both texts are large objects.
 * Its rows carry the ID_LOG_ATUALIZACAO_VERSAO_CLI column, but this class has no field for it, so
 * rows are created and linked only through LogAtualizacaoVersaoCli's queries collection. Equality
 * uses only the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "LOG_ATUAL_VERSAO_CLI_QUERY")
public class LogAtualizacaoVersaoCliQuery implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOG_ATUAL_VERSAO_CLI_QUERY")
    @SequenceGenerator(name = "GEN_LOG_ATUAL_VERSAO_CLI_QUERY", sequenceName = "GEN_LOG_ATUAL_VERSAO_CLI_QUERY", allocationSize = 1)
    @Column(name = "ID_LOG_ATUAL_VERSAO_CLI_QUERY")
    private Long identificador;

    @Lob
    private String mensagemqueryProblema;

    @Lob
    private String query;

    /**
     * Nullable Short; unboxing null throws, so check first.
     */
    private Short revisado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getMensagemqueryProblema() {
        return mensagemqueryProblema;
    }

    public void setMensagemqueryProblema(String mensagemqueryProblema) {
        this.mensagemqueryProblema = mensagemqueryProblema;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Short getRevisado() {
        return revisado;
    }

    public void setRevisado(Short revisado) {
        this.revisado = revisado;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A query row not yet saved equals only itself.
        if (!(obj instanceof LogAtualizacaoVersaoCliQuery) || identificador == null) {
            return false;
        }
        return identificador.equals(((LogAtualizacaoVersaoCliQuery) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until the id exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
