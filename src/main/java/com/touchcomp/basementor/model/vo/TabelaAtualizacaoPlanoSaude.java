/*
 * Describes one record with a validity period in TABELA_ATUAL_PLANO_SAUDE. It links to a
 * ConvenioPlanoSaude, an Empresa and a TipoCalculoEvento and owns a list of ItemTabelaPlanoSaude
 * rows. The item list is cascaded, so saving or deleting this record saves or deletes its items,
 * and an item dropped from the list is deleted. The version column dataAtualizacao guards against
 * concurrent overwrites. Identity rests only on the generated identificador.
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
@Table(name = "TABELA_ATUAL_PLANO_SAUDE")
public class TabelaAtualizacaoPlanoSaude implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_ATUAL_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_TABELA_ATUAL_PLANO_SAUDE", sequenceName = "GEN_TABELA_ATUAL_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_TABELA_ATUAL_PLANO_SAUDE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_PLANO_SAUDE")
    private ConvenioPlanoSaude convenioPlanoSaude;

    /**
     * Version field: each update checks it and bumps it. An update against a row that changed in
     * the meantime fails with an OptimisticLockException.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The validity bounds are date-only and are not checked against each other here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinalVigencia;

    @Temporal(TemporalType.DATE)
    private Date dataInicialVigencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is the inverse side: the foreign key is written from each item's
     * tabelaAtualizacaoPlanoSaude field, so an item added here must also point back to this record
     * or its column is left unset. CascadeType.ALL passes persist, merge and remove on to the
     * items, and orphanRemoval deletes an item removed from the list.
     */
    @OneToMany(mappedBy = "tabelaAtualizacaoPlanoSaude", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemTabelaPlanoSaude> itemTabelaPlanoSaude = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
    private TipoCalculoEvento tipoCalculoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConvenioPlanoSaude getConvenioPlanoSaude() {
        return convenioPlanoSaude;
    }

    public void setConvenioPlanoSaude(ConvenioPlanoSaude convenioPlanoSaude) {
        this.convenioPlanoSaude = convenioPlanoSaude;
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

    public Date getDataFinalVigencia() {
        return dataFinalVigencia;
    }

    public void setDataFinalVigencia(Date dataFinalVigencia) {
        this.dataFinalVigencia = dataFinalVigencia;
    }

    public Date getDataInicialVigencia() {
        return dataInicialVigencia;
    }

    public void setDataInicialVigencia(Date dataInicialVigencia) {
        this.dataInicialVigencia = dataInicialVigencia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, so additions and removals made through it are what cascade and orphan
     * removal act on at the next flush.
     */
    public List<ItemTabelaPlanoSaude> getItemTabelaPlanoSaude() {
        return itemTabelaPlanoSaude;
    }

    public void setItemTabelaPlanoSaude(List<ItemTabelaPlanoSaude> itemTabelaPlanoSaude) {
        this.itemTabelaPlanoSaude = itemTabelaPlanoSaude;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id matches only the same reference; otherwise ids are compared, so 9 and 9 are
        // equal.
        if (!(obj instanceof TabelaAtualizacaoPlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaAtualizacaoPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, for example "9", or "null" before the first save.
        return String.valueOf(identificador);
    }
}
