/*
 * Maps CATEGORIA_SEFIP to a JPA entity holding a codigo and a descricao, an optional link to a
 * TipoAposentadoriaEspecial and an optimistic-lock version. Equality and hashing follow the
 * generated key, and toString returns the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "CATEGORIA_SEFIP")
public class CategoriaSefip implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CATEGORIA_SEFIP")
    @SequenceGenerator(name = "GEN_CATEGORIA_SEFIP", sequenceName = "GEN_CATEGORIA_SEFIP", allocationSize = 1)
    @Column(name = "ID_CATEGORIA_SEFIP")
    private Long identificador;

    /**
     * No unique constraint is declared here, so this mapping does not keep codigo or descricao
     * distinct. Because codigo is text, "01" and "1" are different values.
     */
    @Column(length = 100)
    private String codigo;

    /**
     * The provider changes this on every update. Saving an outdated copy fails with an optimistic
     * lock error rather than overwriting the newer row.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Many categories can share one TipoAposentadoriaEspecial. The lazy fetch is a hint, so read
     * it inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_APOSENTADORIA")
    private TipoAposentadoriaEspecial tipoAposentadoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public TipoAposentadoriaEspecial getTipoAposentadoria() {
        return tipoAposentadoria;
    }

    public void setTipoAposentadoria(TipoAposentadoriaEspecial tipoAposentadoria) {
        this.tipoAposentadoria = tipoAposentadoria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoriaSefip) || identificador == null) {
            return false;
        }
        return identificador.equals(((CategoriaSefip) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns descricao as is, which is null when it was never set.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
