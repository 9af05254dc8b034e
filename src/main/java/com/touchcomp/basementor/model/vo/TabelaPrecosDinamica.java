/*
 * Maps a dynamic price table header on TABELA_PRECOS_DINAMICA with two child collections:
 * TabelaPrecosDinamicaCond rows and TabelaPrecosDinamicaEmp rows. Each child owns its own join
 * column, and both lists cascade every operation and delete orphans, so saving or deleting the
 * header saves or deletes its children with it. dataAtualizacao is the optimistic-lock version,
 * while dataUltModificacao is an ordinary timestamp column that changes only through its setter.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "TABELA_PRECOS_DINAMICA")
public class TabelaPrecosDinamica implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_PRECOS_DINAMICA")
    @SequenceGenerator(name = "GEN_TABELA_PRECOS_DINAMICA", sequenceName = "GEN_TABELA_PRECOS_DINAMICA", allocationSize = 1)
    @Column(name = "ID_TABELA_PRECOS_DINAMICA")
    private Long identificador;

    /**
     * mappedBy names tabelaPrecDinamica, the field in TabelaPrecosDinamicaCond, which is spelled
     * differently from the one used for the company list. Renaming that field requires changing
     * this string too.
     */
    @OneToMany(mappedBy = "tabelaPrecDinamica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecosDinamicaCond> condicoes = new ArrayList<>();

    /**
     * The provider maintains this value on each update and checks it against the database row, so
     * a concurrent change to the same table raises an optimistic-lock failure at flush.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * Each TabelaPrecosDinamicaEmp added here also needs setTabelaPrecosDinamica(this), since that
     * field is what fills ID_TABELA_PRECOS_DINAMICA.
     */
    @OneToMany(mappedBy = "tabelaPrecosDinamica", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TabelaPrecosDinamicaEmp> empresas = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataUltModificacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<TabelaPrecosDinamicaCond> getCondicoes() {
        return condicoes;
    }

    public void setCondicoes(List<TabelaPrecosDinamicaCond> condicoes) {
        this.condicoes = condicoes;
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

    public List<TabelaPrecosDinamicaEmp> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<TabelaPrecosDinamicaEmp> empresas) {
        this.empresas = empresas;
    }

    public Date getDataUltModificacao() {
        return dataUltModificacao;
    }

    public void setDataUltModificacao(Date dataUltModificacao) {
        this.dataUltModificacao = dataUltModificacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabelaPrecosDinamica) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaPrecosDinamica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
