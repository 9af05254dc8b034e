/*
 * Maps one FECHO_RELATORIO row holding a descricao label and a large conteudo text, with a version
 * timestamp for optimistic locking. The table mapping declares descricao unique, and toString
 * shows descricao, while equals and hashCode use only the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

/**
 * A closing text model for reports, with @KEY@ tokens filled when printing.
 */
@Entity
@Table(name = "FECHO_RELATORIO", uniqueConstraints = @UniqueConstraint(name = "UNQ1_FECHO_RELATORIO", columnNames = {"descricao"}))
public class FechoRelatorio implements InterfaceVO, Serializable {

    // allocationSize 1 makes each insert take one value from GEN_FECHO_RELATORIO.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FECHO_RELATORIO")
    @SequenceGenerator(name = "GEN_FECHO_RELATORIO", sequenceName = "GEN_FECHO_RELATORIO", allocationSize = 1)
    @Column(name = "ID_FECHO_RELATORIO")
    private Long identificador;

    // Covered by UNQ1_FECHO_RELATORIO: where the schema carries that constraint, a second row with
    // the same descricao fails on flush; the column is declared with length 100.
    @Column(length = 100)
    private String descricao;

    // @Lob text with no declared length, so a long conteudo is not cut to a column size set here.
    @Lob
    private String conteudo;

    // Optimistic-lock version: saving a copy loaded before another session's update fails instead
    // of silently overwriting that update.
    @Version
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FechoRelatorio) || identificador == null) {
            return false;
        }
        return identificador.equals(((FechoRelatorio) obj).getIdentificador());
    }

    // Consistent with equals: derived from the id only, 0 while unsaved, changing once the id is
    // assigned.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns descricao directly, so the text is null when it has not been set.
    @Override
    public String toString() {
        return descricao;
    }
}
