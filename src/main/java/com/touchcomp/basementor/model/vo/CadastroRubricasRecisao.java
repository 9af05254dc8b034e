/*
 * Persists one row of CADASTRO_RUBRICAS_RECISAO for an Empresa, with a lazy eventoObrigatorio link
 * to a TipoCalculoEvento and an owned list of ItemCadastroRubricasRecisao children. The children
 * hold the foreign key through their rubricas field, while this row drives their saving and
 * deletion. CadastroReducaoColaborador rows point here through ID_CADASTRO_REDUCAO. A @Version
 * timestamp guards concurrent updates.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "CADASTRO_RUBRICAS_RECISAO")
public class CadastroRubricasRecisao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_RUBRICAS_RECISAO")
    @SequenceGenerator(name = "GEN_CADASTRO_RUBRICAS_RECISAO", sequenceName = "GEN_CADASTRO_RUBRICAS_RECISAO", allocationSize = 1)
    @Column(name = "ID_CADASTRO_RUBRICAS_RECISAO")
    private Long identificador;

    /**
     * Provider-managed version: each update bumps it, and an update from a stale copy fails with
     * an OptimisticLockException rather than silently winning.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EVENTO_OBRIGATORIO")
    private TipoCalculoEvento eventoObrigatorio;

    /**
     * Inverse side: only the item's rubricas field is written to the database, so each item added
     * here must have it set to this object. Cascade ALL carries persist, merge and remove down to
     * the items, and orphanRemoval deletes any item dropped from the list.
     */
    @OneToMany(mappedBy = "rubricas", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemCadastroRubricasRecisao> itemRubricas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoCalculoEvento getEventoObrigatorio() {
        return eventoObrigatorio;
    }

    public void setEventoObrigatorio(TipoCalculoEvento eventoObrigatorio) {
        this.eventoObrigatorio = eventoObrigatorio;
    }

    public List<ItemCadastroRubricasRecisao> getItemRubricas() {
        return itemRubricas;
    }

    /**
     * Replaces the whole list; every item in the new one still needs its rubricas field pointing
     * here.
     */
    public void setItemRubricas(List<ItemCadastroRubricasRecisao> itemRubricas) {
        this.itemRubricas = itemRubricas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroRubricasRecisao) || identificador == null) {
            // An unsaved record, a null obj or an object of another class all give false.
            return false;
        }
        return identificador.equals(((CadastroRubricasRecisao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
