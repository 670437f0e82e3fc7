package io.norvaza.core.utils
