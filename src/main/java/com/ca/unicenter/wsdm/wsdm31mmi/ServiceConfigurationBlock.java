package com.ca.unicenter.wsdm.wsdm31mmi;

/**
 * Names a service when asking for its configuration, and answers it with the service's operations
 * as the monitor holds them: the same properties as the block that registered it.
 */
public class ServiceConfigurationBlock extends RegisterServiceBlock {
}
